// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served): the headless fragment
// that asks for permissions and hands the answer to the waiting request.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissionsFragment extends Fragment {
    private static final int REQUEST_CODE = 42;
    private PublishSubject<Boolean> answer;

    /**
     * A request made while another waits gets that answer and asks for nothing, unlike
     * RxPermissions, which tracks each permission apart.
     */
    Observable<Boolean> request(String[] permissions) {
        if (answer == null) {
            answer = PublishSubject.create();
            requestPermissions(permissions, REQUEST_CODE);
        }
        return answer;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE || answer == null) return;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        PublishSubject<Boolean> waiting = answer;
        answer = null;
        waiting.onNext(granted);
        waiting.onComplete();
    }
}
