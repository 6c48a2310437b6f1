package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Helper class for generating name-value
 * pairs for HTTP requests.
 */
public class ParamUtils
{
    /**
     * Gets the name-value pairs corresponding to the
     * provided parameters and name array.
     * @param keys List of parameter keys.
     * @param values List of parameter values.
     * @return Appropriate List of NameValuePair object, or null if the array lengths differ.
     */
    public static List<NameValuePair> toNameValuePairs(String[] keys, String[] values)
    {
        List<NameValuePair> groups = null;

        if(keys.length != values.length)
            return null;

        // Pairs match by index, keys[i] with values[i]. Two empty arrays give an empty list, and a
        // null array throws.
        groups = new ArrayList<>();
        for(int i = 0; i < keys.length; ++i)
            groups.add(new BasicNameValuePair(keys[i], values[i]));

        return groups;
    }
}
