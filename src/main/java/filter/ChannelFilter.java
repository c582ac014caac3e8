/*
 * Wraps a map of filter parameters, keeping an untouched copy and a copy whose "Channels" value
 * has one LOCAL_NETWORK entry removed. Equality, hashing, toString and the channel queries all
 * read the filtered copy, and channel lists drop the "inet" and "cloud" entries.
 */
package filter;

import core.Log2;
import core.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class ChannelFilter
{
  public static final List NON_FILTERED_CHANNELS = Arrays.asList(new String[] {
      "inet",
      "cloud"
  });

  public final HashMap params;
  public final HashMap filteredParams;
  public final Boolean sameAccount;
  public final Boolean sameHousehold;

  public ChannelFilter(HashMap params)
  {
    this.params = new HashMap(params);
    this.filteredParams = new HashMap(params);
    if (this.filteredParams.containsKey("Channels"))
    {
      String filterChannels = (String)this.filteredParams.get("Channels");
      // replaceFirst removes only the first LOCAL_NETWORK token, e.g. "LOCAL_NETWORK,bt" becomes
      // "bt" and "bt,LOCAL_NETWORK,x" becomes "bt,x"; a null value stays null.
      filterChannels = filterChannels == null ? null : filterChannels.replaceFirst("^LOCAL_NETWORK(,|$)|,LOCAL_NETWORK(?=,|$)", "");
      this.filteredParams.put("Channels", filterChannels);
    }
    // Boolean.valueOf is true only for "true" in any case, so a missing or other value gives
    // false.
    this.sameAccount = Boolean.valueOf((String)params.get("SameAccount"));
    this.sameHousehold = Boolean.valueOf((String)params.get("SameHousehold"));
  }

  public static List splitChannels(String channel)
  {
    // A fresh ArrayList is returned for non-empty input so callers can remove from it; empty input
    // returns the immutable empty list.
    return StringUtils.isNullOrEmpty(channel) ? Collections.emptyList() : new ArrayList(Arrays.asList(channel.split(",")));
  }

  public final List getActiveTransportsFromChannels()
  {
    // E.g. "bt,inet,cloud" yields [bt]; the isEmpty guard keeps removeAll off the immutable empty
    // list.
    List activeTransports = splitChannels((String)this.filteredParams.get("Channels"));
    Log2.debug("FilterMatcher", String.format("getActiveTransportsFromChannels gets channels: %s", new Object[]{activeTransports}), null);
    if ((activeTransports != null) && (!activeTransports.isEmpty())) {
      activeTransports.removeAll(NON_FILTERED_CHANNELS);
    }
    return activeTransports;
  }

  public final String getServiceIdentifier()
  {
    return (String)this.filteredParams.get("ServiceIdentifier");
  }

  public final boolean isProximity()
  {
    // The mere presence of a "Proximity" key counts, whatever its value; otherwise any remaining
    // channel other than inet or cloud makes the filter a proximity one.
    if (this.filteredParams.containsKey("Proximity")) {
      return true;
    }
    List detectedChannels = getActiveTransportsFromChannels();
    return (detectedChannels != null) && (!detectedChannels.isEmpty());
  }

  public final boolean equals(Object o)
  {
    if (!(o instanceof ChannelFilter)) {
      return false;
    }
    ChannelFilter otherFilter = (ChannelFilter)o;
    // Only the filtered map is compared, so filters whose channels differ just by a LOCAL_NETWORK
    // entry compare equal, consistent with hashCode.
    return this.filteredParams.equals(otherFilter.filteredParams);
  }

  public final int hashCode()
  {
    return this.filteredParams.hashCode();
  }

  public final String toString()
  {
    StringBuilder filterStr = new StringBuilder();
    filterStr.append("Filter[sid=").append(getServiceIdentifier()).append(" account=").append(this.sameAccount).append(" household=").append(this.sameHousehold).append(" channels=").append((String)this.filteredParams.get("Channels")).append("]");

    return filterStr.toString();
  }
}
