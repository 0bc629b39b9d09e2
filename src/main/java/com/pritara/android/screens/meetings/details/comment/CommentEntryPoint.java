/*
 * Empty marker interface; CommentFragmentHiltBase casts its generated component to it before
 * injecting.
 */
package com.pritara.android.screens.meetings.details.comment;

public interface CommentEntryPoint {

}
