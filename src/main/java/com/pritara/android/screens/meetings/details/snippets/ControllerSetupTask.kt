/*
 * Takes the controller from the fragment's future only if it finished without being cancelled or
 * failing, stores it on the fragment and enables submit. It then sets the range slider from 0 to
 * the media duration, with thumbs at 0 and 51% of it. The change listener is attached even when
 * the duration is skipped.
 */
package com.pritara.android.screens.meetings.details.snippets

import com.google.android.material.slider.RangeSlider
import java.util.concurrent.ExecutionException

class ControllerSetupTask(private val fragment: CreateSnippetFragment) : Runnable {

  override fun run() {
    fragment.run {
      controllerFuture?.let { future ->
        val controller =
          if (future.isDone && !future.isCancelled) {
            // A failed future gives null, so nothing below runs and submit is left as it was.
            try { future.get() } catch (e: ExecutionException) { null }
          } else null
        controller?.let {
          playbackController = controller
          setSubmitEnabled(true)
          (binding!!.loaderHolder as RangeSlider).run {
            valueFrom = 0f
            playbackController?.let { controller ->
              val duration = controller.duration
              // skip an unset duration
              if (duration != -9223372036854775807L) {
                valueTo = duration.toFloat()
                // Example: a 60000 duration puts the upper thumb at 30600.
                val second = (duration * .51).toFloat()
                setValues(listOf(0f, second))
                updateSliderLabels(values)
              }
            }
            addOnChangeListener(CreateSnippetFragmentRef(fragment))
          }
        }
      }
    }
  }
}
