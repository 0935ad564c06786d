// Stand-in for com.tencent.imsdk.v2.V2TIMOfflinePushInfo (IM SDK, served only as Android-native
// code): the offline-push text of a sent message. Callers pass none; there is no push here.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
