// Stand-in for the BASIC-for-Android TTS library (package name as the app uses it): text to speech on the real
// android.speech.tts.TextToSpeech; raises "<event>_ready"(success) when the engine has started.
package anywheresoftware.b4a.obejcts;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

import anywheresoftware.b4a.BA;

public class TTS {
    private TextToSpeech tts;
    private int utterance;

    public void Initialize(final BA ba, String eventName) {
        final String ev = eventName.toLowerCase(BA.cul) + "_ready";
        tts = new TextToSpeech(ba.context, new TextToSpeech.OnInitListener() {
            public void onInit(int status) { ba.raiseEventFromDifferentThread(TTS.this, null, 0, ev, false, new Object[] {status == TextToSpeech.SUCCESS}); }
        });
    }
    public boolean IsInitialized() { return tts != null; }
    /** True when the language (e.g. "de") and optional country are available. */
    public boolean SetLanguage(String language, String country) {
        return tts.setLanguage(new Locale(language, country)) >= TextToSpeech.LANG_AVAILABLE;
    }
    public void Speak(String text, boolean clearQueue) {
        tts.speak(text, clearQueue ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, "b4a" + (++utterance));
    }
    public void Release() {
        if (tts != null) tts.shutdown();
        tts = null;
    }
}
