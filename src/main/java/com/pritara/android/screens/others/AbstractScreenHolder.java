/*
 * Empty abstract base type with no members or behavior.
 */
package com.pritara.android.screens.others;

public abstract class AbstractScreenHolder {
}
