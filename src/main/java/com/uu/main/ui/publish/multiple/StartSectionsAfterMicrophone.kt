/*
 * Deferred action whose invocation simply calls the activity's startSections.
 */
package com.uu.main.ui.publish.multiple

internal class StartSectionsAfterMicrophone(
    private val activity: CameraVideoActivity,
) : Function0<Unit> {
    override fun invoke() {
        activity.startSections()
    }
}
