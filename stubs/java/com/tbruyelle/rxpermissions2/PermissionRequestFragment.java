/*
 * Part of the RxPermissions stand-in (not served here): a headless fragment that asks the
 * platform for permissions and hands each answer to the subject waiting for it.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.subjects.ReplaySubject;

public class PermissionRequestFragment extends Fragment {
    private static final int REQUEST_CODE = 42;

    private final Map<String, ReplaySubject<Permission>> waiting = new HashMap<>();

    ReplaySubject<Permission> subjectFor(String permission) {
        return waiting.get(permission);
    }

    void putSubject(String permission, ReplaySubject<Permission> subject) {
        waiting.put(permission, subject);
    }

    @SuppressWarnings("deprecation")
    void request(String[] permissions) {
        requestPermissions(permissions, REQUEST_CODE);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            ReplaySubject<Permission> subject = waiting.remove(permissions[i]);
            // In this stub, a permission with no waiting subject is skipped and the loop goes on;
            // RxPermissions' own fragment logs an error and returns, leaving the rest unanswered.
            if (subject == null) {
                continue;
            }
            boolean granted = i < grantResults.length
                    && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            subject.onNext(new Permission(permissions[i], granted,
                    !granted && shouldShowRequestPermissionRationale(permissions[i])));
            subject.onComplete();
        }
    }
}
