/*
 * Receives the results of a YouTube search together with a result link and an error code.
 */
package unnamed;

import com.fennenex.utillibrary.API.Youtube.YTSearchResult;
import com.fennenex.utillibrary.IO.HttpRequestManager;

import java.util.ArrayList;

public interface SearchResultsCallback
{
    void onSearchResult(ArrayList<? extends YTSearchResult> results, String resultLink, HttpRequestManager.ErrorCode errorCode);
}
