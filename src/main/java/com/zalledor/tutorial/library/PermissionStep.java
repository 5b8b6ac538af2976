/*
 * Step subtype that TutorialActivity's handlePermissionStep detects with an instanceof check.
 */
package com.zalledor.tutorial.library;

import android.os.Parcelable;

public class PermissionStep extends Step implements Parcelable {

    public static class Builder {
        public Builder() {
        }
    }
}
