// Stand-in for TakePhoto (com.jph.takephoto, not served): asked before a TakePhoto call that needs
// permissions; answers whether it may run now.
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
