// Stand-in for com.tencent.liteav.demo.play.controller.HideViewControllerViewRunnable of the LiteAV
// player demo module (not served): the delayed task that hides a controller overlay. It holds the
// controller weakly, so a pending task does not keep a released view.
package com.tencent.liteav.demo.play.controller;

import java.lang.ref.WeakReference;

public class HideViewControllerViewRunnable implements Runnable {
    private final WeakReference<IController> controller;

    public HideViewControllerViewRunnable(IController controller) {
        this.controller = new WeakReference<>(controller);
    }

    @Override
    public void run() {
        IController c = controller.get();
        if (c != null) c.hide();
    }
}
