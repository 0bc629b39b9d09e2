/*
 * Empty abstract class with no members; it adds no behaviour to subclasses.
 */
package com.pritara.android.screens.meetings.details.types;

public abstract class TypeModuleBase {
}
