/*
 * Deferred action that, when invoked, calls the activity's startSections.
 */
package com.uu.main.ui.publish.multiple

internal class StartSectionsAction(
    private val activity: CameraVideoActivity,
) : Function0<Unit> {
    override fun invoke() {
        activity.startSections()
    }
}
