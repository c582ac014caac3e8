package app.jmdns;

import java.util.Random;

import core.Log2;
import core.StringUtils;
import shared.SharedRandom;
import text.Messages;

/**
 * Fields come from a service name split into sid:uuid:hash:sequence. The name is kept whole as
 * well, so the record can be filed under the exact string it was parsed from.
 */
public final class MdnsRecord {
	public final String sid;
	public final String uuid;
	public final String hash;
	public final int sequence;
	public final String name;

	public boolean resolved;
	public int state = 1;

	public MdnsRecord(int sequence, String sid, String uuid, String hash, String name) {
		this.sid = sid;
		this.uuid = uuid;
		this.hash = hash;
		this.sequence = sequence;
		this.name = name;
	}

	private static final String LOG_TAG = "AndroidMdnsRecord";

	// Parses a name of the form sid:uuid:hash:sequence; returns null if it doesn't fit.
	public static MdnsRecord parse(String name) {
		// A null or empty name throws instead of returning null.
		if (StringUtils.isEmpty(name)) {
			throw new IllegalArgumentException(Messages.concat("Invalid avahi service name=", name));
		}

		// Java's split drops trailing empty strings, so "s:u:h:" gives three parts and is
		// rejected. Exactly four parts are required.
		String[] parts = name.split(":");
		if (parts == null || parts.length != 4) {
			return null;
		}

		// An unparsable sequence stays -1, which fails the range check below.
		int sequence = -1;
		String versionStr = parts[3];
		try {
			sequence = Integer.parseInt(versionStr);
		} catch (NumberFormatException e) {
			Log2.error(LOG_TAG, "Fail to parse version str=" + versionStr, null);
		}

		String sid = parts[0];
		String uuid = parts[1];
		String hash = parts[2];
		boolean validRecord = false;
		if (!StringUtils.isEmpty(sid) && !StringUtils.isEmpty(uuid) && !StringUtils.isEmpty(hash)) {
			Random random = SharedRandom.random;
			// Only 0 to 999999 is accepted, so "s:u:h:1000000" yields null.
			validRecord = sequence < 1000000 && sequence >= 0;
		}
		if (validRecord) {
			return new MdnsRecord(sequence, sid, uuid, hash, name);
		} else {
			return null;
		}
	}

	@Override
	public synchronized String toString() {
		return "avahi service name=" + name + " sid=" + sid + " uuid=" + uuid + " hash=" + hash + " sequence=" + sequence + " completed=" + resolved;
	}
}
