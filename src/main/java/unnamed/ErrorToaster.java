/*
 * Turns a YouTube player error reason into a localized message and shows it as a long, centered
 * toast. toPlayerError first maps the reason onto the local PlayerError set, and resolveMessage
 * then picks the string resource.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubePlayer;

public class ErrorToaster {

    public enum PlayerError {
        NO_ERROR,
        TIMEOUT,
        NO_INTERNET,
        GENERAL,
        DISCONNECTED,
        VIDEO_NOT_PLAYABLE,
        VIDEO_EMBEDDING_DISABLED,
        MEDIA_PLAYER_PLAYBACK_ERROR,
        UNAUTHORIZED_CIFRA,
        NO_MATCH_FOR_FILTER,
    }

    /**
     * A null reason throws NullPointerException from the switch in toPlayerError.
     */
    public static void showErrorToast(YouTubePlayer.ErrorReason reason, Context context) {
        String message = getErrorMessage(reason, context);
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Returns null for NO_ERROR and for every value without a case, such as
     * MEDIA_PLAYER_PLAYBACK_ERROR, UNAUTHORIZED_CIFRA and NO_MATCH_FOR_FILTER.
     */
    private static String resolveMessage(PlayerError error, Resources resources) {
        switch (error) {
            case NO_ERROR:
                return null;
            case TIMEOUT:
                return resources.getString(R.string.timeout_message);
            case GENERAL:
                return resources.getString(R.string.api_error_message);
            case NO_INTERNET:
                return resources.getString(R.string.no_net_message);
            case DISCONNECTED:
                return resources.getString(R.string.ytErrorDisconnected);
            case VIDEO_EMBEDDING_DISABLED:
                return resources.getString(R.string.ytErrorVideoNotEmbedded);
            case VIDEO_NOT_PLAYABLE:
                return resources.getString(R.string.ytErrorVideoNotPlayable);
            default:
                return null;
        }
    }

    public static String getErrorMessage(YouTubePlayer.ErrorReason reason, Context context) {
        return resolveMessage(toPlayerError(reason), context.getResources());
    }

    /**
     * Only three reasons get their own mapping. NOT_PLAYABLE and every other reason, for example
     * UNKNOWN, fall through to VIDEO_NOT_PLAYABLE, so every value reaching resolveMessage from
     * here has a message.
     */
    private static PlayerError toPlayerError(YouTubePlayer.ErrorReason error) {
        switch (error) {
            case NETWORK_ERROR:
                return PlayerError.NO_INTERNET;
            case UNEXPECTED_SERVICE_DISCONNECTION:
                return PlayerError.DISCONNECTED;
            case EMBEDDING_DISABLED:
                return PlayerError.VIDEO_EMBEDDING_DISABLED;
            case NOT_PLAYABLE:
            default:
                return PlayerError.VIDEO_NOT_PLAYABLE;
        }
    }
}
