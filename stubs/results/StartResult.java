// Stand-in for the scanner plugin's camera start result.
package results;

public final class StartResult {
    public long textureId;
    public double width;
    public double height;
    public String naturalDeviceOrientation;
    public boolean handlesCropAndRotation;
    public int sensorOrientation;
    public int currentTorchState;
    public int numberOfCameras;
    public int cameraDirection;
}
