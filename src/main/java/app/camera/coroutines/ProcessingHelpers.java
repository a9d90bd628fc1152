/*
 * Holds stateless static helpers that work only on their arguments. They log a concatenated
 * message under a tag, build strings and StringBuilders from ints and strings, fill option
 * builders with default-valued entries, make one-entry maps, submit indexed jobs or actions to a
 * TaskBuilder and release resources by type. Several option helpers queue a finished builder in a
 * list and return a new empty OptionBuilder, so the caller carries on with the new builder.
 */
package app.camera.coroutines;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import camera.tasks.OptionBuilder;
import camera.tasks.OptionDefaults;
import camera.tasks.OptionKey;
import camera.tasks.OptionScope;
import camera.tasks.OptionValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import helpers.TaskBuilder;

import actions.ActionTarget;
import actions.IndexedAction;

import loading.Preconditions;

public abstract class ProcessingHelpers implements futures.PayloadSink {

    /**
     * Joins the two parts before logging, so a null part shows up as the text null.
     */
    public static void logMessage(String messageStart, String messageEnd, String tag) {
        common.Logger.log(tag, new StringBuilder(messageStart).append(messageEnd).toString());
    }

    /**
     * Reports the error by failing the continuation with a FailureCause built from the message,
     * not by throwing.
     */
    public static void failWith(String error, jobs.Continuation cont) {
        core.FailureCause jobException = new core.FailureCause(error);
        cont.completeExceptionally((Throwable) jobException);
    }

    public static void wrapUnmodifiable(HashMap map) {
        Collections.unmodifiableMap(new HashMap<>(map));
    }

    public static void emitListener(player.StreamHolder metadata18, extractor.Emitter emitter) {
        emitter.emit(new player.StreamWrapper(metadata18));
    }

    /**
     * Adds base and offset to the value u0_2.a returns for index; int addition wraps on overflow.
     */
    public static int hashSum3(int index, int base, int offset) {
        return com.google.android.gms.internal.mlkit_vision_barcode_bundled.u0_2.a(index) + base + offset;
    }

    public static int hashSum4(int index, int base, int offset, int extra) {
        return com.google.android.gms.internal.mlkit_vision_barcode_bundled.u0_2.a(index) + base + offset + extra;
    }

    /**
     * Integer division truncates before the offset is added. For value 10, multiplier 3, divisor
     * 4, offset 1 and minimum 5, 30 / 4 gives 7, plus 1 gives 8, which is above the minimum. A
     * divisor of zero throws ArithmeticException.
     */
    public static int scaleClamp(int value, int multiplier, int divisor, int offset, int minimum) {
        int scaled = value * multiplier / divisor + offset;
        return Math.max(scaled, minimum);
    }

    /**
     * Adds an entry for scope and key with the default value to builder1, queues builder2 in the
     * list, and returns a new empty builder for the caller's next group of options.
     */
    public static OptionBuilder addEntry(OptionScope scope, OptionKey key, OptionBuilder builder1, ArrayList optionBuilderList, OptionBuilder builder2) {
        builder1.add(options.OptionFactory.create(scope, key, OptionDefaults.DEFAULT_VALUE));
        optionBuilderList.add(builder2);
        return new OptionBuilder();
    }

    public static OptionBuilder addAndReturn(ArrayList optionBuilderList, OptionBuilder builder) {
        optionBuilderList.add(builder);
        return new OptionBuilder();
    }

    /**
     * getClass throws NullPointerException for a null value before the exception is built; the
     * returned exception has no message.
     */
    public static ClassCastException classCastOf(Object value) {
        value.getClass();
        return new ClassCastException();
    }

    /**
     * Produces prefix, value and suffix in that order; for 5, "w=" and "px" the result is "w=5px".
     */
    public static String concat3(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    /**
     * For "(", 3, ",", 4 and ")" this gives "(3,4)".
     */
    public static String concat5(String prefix, int first, String middle, int second, String suffix) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix).toString();
    }

    /**
     * The fragment is appended through its toString.
     */
    public static String concatWithFragment(String prefix, androidx.fragment.app.j0_2 fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    /**
     * Writes into the caller's builder, so the builder keeps the added text after the call.
     */
    public static String appendIntAndString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendTwo(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /**
     * Builds the same text as concat3 but returns the builder so callers can keep appending.
     */
    public static StringBuilder buildString3(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder buildString5(String prefix, int first, String middle, int second, String suffix) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix);
    }

    public static StringBuilder buildString3Sb(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /**
     * Returns a mutable map with a single entry from the class to the job.
     */
    public static HashMap singletonMap(Class type, helpers.IndexedJob job) {
        HashMap map = new HashMap<>();
        map.put(type, job);
        return map;
    }

    public static HashMap singletonMapN(Class type, IndexedAction action) {
        HashMap map = new HashMap<>();
        map.put(type, action);
        return map;
    }

    /**
     * Copies the map first, so later changes to the argument do not show through the returned
     * read-only view.
     */
    public static Map copyUnmodifiable(HashMap map) {
        return Collections.unmodifiableMap(new HashMap<>(map));
    }

    /**
     * Wraps index and callback in an IndexedJob, adds it to the builder and builds the task;
     * entries already in the builder end up in the same task.
     */
    public static outcome.Task submitAndGet(int index, helpers.JobTarget callback, TaskBuilder taskService) {
        helpers.IndexedJob jobIndex = new helpers.IndexedJob(index, callback);
        taskService.add(jobIndex);
        return taskService.build();
    }

    public static outcome.Task submitAndGetN(int index, ActionTarget customMapping, TaskBuilder taskService) {
        IndexedAction action = new IndexedAction(index, customMapping);
        taskService.add(action);
        return taskService.build();
    }

    public static void logIntMessage(int val, String msgPrefix, String tag) {
        common.Logger.log(tag, new StringBuilder(msgPrefix).append(val).toString());
    }

    /**
     * Both ints are boxed to Integer; if key2 equals key1, value2 replaces value1.
     */
    public static void putTwo(int value1, HashMap map, String key1, int value2, String key2) {
        map.put(key1, value1);
        map.put(key2, value2);
    }

    /**
     * Adds builder2 itself first, then an entry for scope and key with default3.
     */
    public static void addTwoEntries(OptionBuilder builder1, OptionDefaults builder2, OptionScope scope, OptionKey key, OptionValue default3) {
        builder1.add(builder2);
        builder1.add(options.OptionFactory.create(scope, key, default3));
    }

    /**
     * Both entries take OptionDefaults.DEFAULT_VALUE as their value.
     */
    public static void addPairs(OptionScope firstScope, OptionKey firstKey, OptionBuilder builder1, OptionScope secondScope, OptionKey secondKey) {
        OptionValue p0 = OptionDefaults.DEFAULT_VALUE;
        builder1.add(options.OptionFactory.create(firstScope, firstKey, p0));
        builder1.add(options.OptionFactory.create(secondScope, secondKey, p0));
    }

    // Releases the resource in the way its type requires; executors are shut down and awaited.
    public static void closeQuietly(AutoCloseable closeable) throws Exception {
        if (closeable instanceof AutoCloseable) {
            closeable.close();
        } else if (closeable instanceof ExecutorService) {
            ExecutorService service = (ExecutorService) closeable;
            // The common pool is left running because the whole process shares it.
            if (service != ForkJoinPool.commonPool()) {
                boolean terminated = service.isTerminated();
                if (!terminated) {
                    service.shutdown();
                    boolean interrupted = false;
                    while (!terminated) {
                        try {
                            // Waits in one-day steps until the executor reports termination; the
                            // loop has no other exit.
                            terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                        } catch (InterruptedException e) {
                            // The first interrupt escalates to shutdownNow, and later interrupts
                            // only keep the loop waiting.
                            if (!interrupted) {
                                service.shutdownNow();
                                interrupted = true;
                            }
                        }
                    }
                    // Restores the interrupt flag that the catch swallowed, so callers can still
                    // see it.
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        } else if (closeable instanceof TypedArray) {
            ((TypedArray) closeable).recycle();
        } else if (closeable instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) closeable).release();
        } else if (closeable instanceof MediaDrm) {
            ((MediaDrm) closeable).release();
        } else {
            // A type not handled above is reported through errors.Checks.fail.
            errors.Checks.fail();
        }
    }

    /**
     * Does nothing for null and otherwise calls Preconditions.report.
     */
    public static void releaseIfPresent(Object object) {
        if (object == null) {
            return;
        }
        Preconditions.report();
    }
}
