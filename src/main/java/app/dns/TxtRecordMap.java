/*
 * Copies a ServiceInfo's TXT properties into a map from String keys to decoded String values. Keys
 * that have no value map to "true". parseIntOrDefault reads an integer from such a value and falls
 * back to a default when the text is missing or unparsable.
 */
package app.dns;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

import javax.jmdns.ServiceInfo;
import javax.jmdns.impl.util.ByteWrangler;

import app.jmdns.MdnsRecord;
import core.Log2;
import core.StringUtils;
import mdnsimpl.TxtRecordImpl;

public final class TxtRecordMap
{
    public static final Random s_random = new Random();

    public final HashMap entries;

    public TxtRecordMap(ServiceInfo txt, MdnsRecord record)
    {
        entries = new HashMap();
        TxtRecordImpl impl = new TxtRecordImpl(txt);
        Map properties = impl.getProperties();
        // Iterates over a snapshot of the keys taken into a Vector, so each key's value below is
        // fetched afresh. A null property map gives an empty entries map.
        for(Enumeration e = (new Vector(properties != null ? properties.keySet() : Collections.emptySet())).elements(); e.hasMoreElements();)
        {
            String key = (String)e.nextElement();
            String value;
            synchronized(impl)
            {
                byte[] bytes = (byte[])impl.getProperties().get(key);
                if(bytes == null)
                    value = null;
                // A key present without a value reads as a "true" flag
                else if(bytes == ByteWrangler.NO_VALUE)
                    value = "true";
                else
                    value = TxtRecordImpl.decodeString(0, bytes.length, bytes);
            }
            entries.put(key, value);
        }

    }

    public static int parseIntOrDefault(String txt, int defaultVal)
    {
        // Example: "42" gives 42. Null, "", "4x" or an out-of-range "99999999999" leave defaultVal
        // unchanged, and the parse failures are logged.
        if(!StringUtils.isNullOrEmpty(txt))
        {
            try
            {
                defaultVal = Integer.valueOf(txt);
            }
            catch(NumberFormatException nfe)
            {
                Log2.error("AndroidMdnsUtil", "Can't parse int from txt=" + txt, null);
            }
        }
        return defaultVal;
    }
}
