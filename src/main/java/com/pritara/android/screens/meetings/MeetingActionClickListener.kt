/*
 * Turns a tap on a meeting row into one call on the presenter's callbacks, picked by the action
 * code fixed at construction. Codes 0, 1 and 2 read the entity from a ThumbnailItem, while 3 and
 * every other code read it from a CallItem, so a mismatched item makes the cast throw. With no
 * callbacks set on the presenter, the tap does nothing.
 */
package com.pritara.android.screens.meetings

import android.view.View
import com.pritara.android.screens.entities.MeetingEntity

internal class MeetingActionClickListener(
   private val presenter: MeetingPresenter,
   private val listItem: ListItem,
   private val action: Int
) : View.OnClickListener {

   override fun onClick(view: View) {
      val callbacks: MeetingCallbacks?

      when (action) {
         0 -> {
            presenter.callbacks?.let {
               (listItem as ThumbnailItem).entity.let { entity: MeetingEntity ->
                  val mail = entity.mail
                  val uuid = entity.uuid
                  val cookies = entity.cookies
                  val name = entity.name
                  val organizer = entity.organizer
                  val thumbnail = entity.thumbnail
                  entity.selfMeeting
                  // Codes 0 and 3 send the same arguments, passing the entity itself along with
                  // the fields already read from it.
                  it.onMeetingEdited(
                     mail, uuid, organizer, name, entity.recordingUrl, entity.recordingUuid, entity, cookies,
                     thumbnail
                  )
               }
            }
         }
         1 -> {
            presenter.callbacks?.let {
               // Code 1, like any code outside 0 to 3, reports only the entity's uuid.
               it.onError((listItem as ThumbnailItem).entity.uuid)
            }
         }
         2 -> {
            // The tapped view goes to onMeetingMenu together with the entity.
            presenter.callbacks?.let {
               (listItem as ThumbnailItem).entity.let { entity ->
                  it.onMeetingMenu(view, entity)
               }
            }
         }
         3 -> {
            // The callbacks are read once into a local and then null-checked, which has the same
            // effect as the safe calls in the branches above.
            callbacks = presenter.callbacks

            callbacks?.let {
               (listItem as CallItem).entity.let { entity: MeetingEntity ->
                  val mail = entity.mail
                  val uuid = entity.uuid
                  val cookies = entity.cookies
                  val name = entity.name
                  val organizer = entity.organizer
                  val thumbnail = entity.thumbnail
                  entity.selfMeeting
                  it.onMeetingEdited(
                     mail, uuid, organizer, name, entity.recordingUrl, entity.recordingUuid, entity, cookies,
                     thumbnail
                  )
               }
            }
         }
         else -> {
            callbacks = presenter.callbacks

            callbacks?.let {
               it.onError((listItem as CallItem).entity.uuid)
            }
         }
      }
   }
}
