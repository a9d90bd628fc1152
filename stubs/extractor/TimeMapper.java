// Stand-in for the media extractor's time-to-sample mapping.
package extractor;

public interface TimeMapper {
    long timeToSample(long timeUs);
}
