/*
 * Empty marker interface; HiltTypeFragmentBase casts its generated component to this type.
 */
package com.pritara.android.screens.meetings.details.types;

public interface TypeGeneratedComponent {
}
