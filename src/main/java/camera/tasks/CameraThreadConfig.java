/*
 * Immutable value that pairs the executor running camera work with the Handler used for
 * scheduling; both are required, and equals, hashCode and toString are built from exactly these
 * two fields.
 */
package camera.tasks;

import android.os.Handler;

import java.util.concurrent.Executor;

import errors.Unreachable;

public final class CameraThreadConfig {
    public final Executor cameraExecutor;
    public final Handler schedulerHandler;

    /**
     * A null argument is passed to Unreachable.fail, and if that call returns, throw null raises a
     * NullPointerException, so no instance is built with a null field.
     */
    public CameraThreadConfig(Executor cameraExecutor, Handler schedulerHandler) {
        if (cameraExecutor == null) {
            Unreachable.fail("Null cameraExecutor");
            throw null;
        }
        this.cameraExecutor = cameraExecutor;
        if (schedulerHandler != null) {
            this.schedulerHandler = schedulerHandler;
        } else {
            Unreachable.fail("Null schedulerHandler");
            throw null;
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof CameraThreadConfig) {
            CameraThreadConfig cameraThreadConfig = (CameraThreadConfig) obj;
            if (this.cameraExecutor.equals(cameraThreadConfig.cameraExecutor) && this.schedulerHandler.equals(cameraThreadConfig.schedulerHandler)) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds the two field hashes with the constant 1000003, letting the multiply wrap on int
        // overflow; it uses the same two fields equals compares, so equal configs hash alike.
        return ((this.cameraExecutor.hashCode() ^ 1000003) * 1000003) ^ this.schedulerHandler.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "CameraThreadConfig{cameraExecutor=" + this.cameraExecutor + ", schedulerHandler=" + this.schedulerHandler + "}";
    }
}
