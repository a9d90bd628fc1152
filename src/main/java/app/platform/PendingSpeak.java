/*
 * Holds one queued speak request: its id, text, normalized language tag, rate and the Flutter
 * result that is answered when the utterance ends. utteranceId starts null and is the only mutable
 * field. SpeechDoneTask answers the request only when an engine callback carries this same id.
 * equals and hashCode cover all six fields.
 */
package app.platform;

import io.flutter.plugin.common.MethodChannel;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PendingSpeak {
    public final long requestId;
    public final String text;
    public final String localeTag;
    public final float rate;
    public final MethodChannel.Result result;
    public String utteranceId;

public PendingSpeak(long j, String str, String str2, float f, MethodChannel.Result result) {
    this.requestId = j;
    this.text = str;
    this.localeTag = str2;
    this.rate = f;
    this.result = result;
    this.utteranceId = null;
}

/**
 * text and localeTag must be non-null or equals throws. The rates are compared with Float.compare,
 * so two NaN rates count as equal.
 */
public final boolean equals(Object other) {
    if (this == other) {
        return true;
    }
    if (!(other instanceof PendingSpeak)) {
        return false;
    }
    PendingSpeak pendingSpeak = (PendingSpeak) other;
    return this.requestId == pendingSpeak.requestId && this.text.equals(pendingSpeak.text) && this.localeTag.equals(pendingSpeak.localeTag) && Float.compare(this.rate, pendingSpeak.rate) == 0 && Intrinsics.areEqual(this.result, pendingSpeak.result) && Intrinsics.areEqual(this.utteranceId, pendingSpeak.utteranceId);
}

/**
 * Because utteranceId is included, the hash changes once it is assigned. A null id adds 0, and
 * result must be non-null.
 */
public final int hashCode() {
    int iM = HashUtils.combine(this.localeTag, HashUtils.combine(this.text, Long.hashCode(this.requestId) * 31, 31), 31);
    String str = this.utteranceId;
    return (str == null ? 0 : str.hashCode()) + ((this.result.hashCode() + ((Float.hashCode(this.rate) + iM) * 31)) * 31);
}

public final String toString() {
    String str = this.utteranceId;
    StringBuilder sb = new StringBuilder("PendingSpeak(requestId=");
    sb.append(this.requestId);
    sb.append(", text=");
    sb.append(this.text);
    sb.append(", localeTag=");
    sb.append(this.localeTag);
    sb.append(", rate=");
    sb.append(this.rate);
    sb.append(", result=");
    sb.append(this.result);
    sb.append(", utteranceId=");
    sb.append(str);
    sb.append(")");
    return sb.toString();
}
}
