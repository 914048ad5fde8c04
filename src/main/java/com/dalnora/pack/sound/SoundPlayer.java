/*
 * Creates the pool lazily on the first play, then maps each raw resource id to its sample id. A
 * first request only starts loading; the load-complete listener then plays the sound. Later
 * requests play directly once the sample is marked loaded. The pool, map and set are plain fields,
 * so calls are expected on one thread.
 */
package com.dalnora.pack.sound;

import android.content.Context;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Short sounds through one SoundPool: each raw resource is loaded once and played when loaded, or
 * at once when already loaded.
 */
public class SoundPlayer {

    private static final SoundPlayer INSTANCE = new SoundPlayer();
    private SoundPool pool;
    private final Map<Integer, Integer> sampleIds = new HashMap<>();
    private final Set<Integer> loaded = new HashSet<>();

    public static SoundPlayer getInstance() {
        return INSTANCE;
    }

    public void play(Context context, int rawRes) {
        if (pool == null) {
            // At most four streams play at once, and every sound gets priority 1.
            pool = new SoundPool.Builder().setMaxStreams(4).build();
            pool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    // Status 0 means the load succeeded. A failed sample is never marked loaded,
                    // and because its id is already in sampleIds, later calls for that resource
                    // neither reload it nor play it.
                    if (status == 0) {
                        loaded.add(sampleId);
                        // This is how the first request for each sound becomes audible: every
                        // sample plays as soon as its load finishes.
                        soundPool.play(sampleId, 1f, 1f, 1, 0, 1f);
                    }
                }
            });
        }
        Integer id = sampleIds.get(rawRes);
        if (id == null) {
            sampleIds.put(rawRes, pool.load(context, rawRes, 1));
        } else if (loaded.contains(id)) {
            pool.play(id, 1f, 1f, 1, 0, 1f);
        }
    }
}
