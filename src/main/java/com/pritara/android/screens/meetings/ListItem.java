/*
 * Empty base type for meetings list rows such as StateItem, CallItem and ThumbnailItem.
 */
package com.pritara.android.screens.meetings;

public abstract class ListItem
{
}
