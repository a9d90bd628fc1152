// Stand-in for the camera library's tag that carries a capture result.
package tagging;

import camera.tasks.CaptureInfo;
import core.TagBundle;

public final class CaptureResultTag extends TagBundle {
    public CaptureInfo captureResult;
}
