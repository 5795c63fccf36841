/*
 * Holds one shared text-to-speech engine. init must run before getInstance, speak or release, and
 * the locale is applied only once the engine reports a successful start.
 */
package speech;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

public class SpeechHelper implements TextToSpeech.OnInitListener {
    private static SpeechHelper instance;

    private Locale locale;
    private TextToSpeech textToSpeech;

    public static void init(Context context, String packageName) {
        instance = new SpeechHelper();
        // The last dot-separated segment becomes the language, so "a.b.zh" gives "zh"; a name
        // without a dot is used whole.
        instance.locale = new Locale(packageName.substring(packageName.lastIndexOf('.') + 1));
        instance.textToSpeech = new TextToSpeech(context, instance);
    }

    public static SpeechHelper getInstance() {
        return instance;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) textToSpeech.setLanguage(locale);
    }

    public void speak(String word) {
        textToSpeech.speak(word, TextToSpeech.QUEUE_FLUSH, null, word);
    }

    public void release() {
        textToSpeech.stop();
        textToSpeech.shutdown();
    }
}
