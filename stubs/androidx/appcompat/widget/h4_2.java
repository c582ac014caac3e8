// Stand-in for an obfuscated androidx-packaged class where R8 merged Firebase's ComponentContainer (c(key)), WhisperLink's server set (kind 2) and its whisperplay XML service list.
package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;

import components.ComponentKey;
import core.ServiceDescription;
import device.manager.ServiceEntry;

public class h4_2 {
    public final int kind;
    public Object a;
    /** Kind 2: network listeners. XML kind: services declared by the app. */
    public Object b;
    /** Kind 2: event listeners. XML kind: DIAL services. */
    public Object c;
    /** Kind 2: the registered servers. */
    public Object f;
    public boolean started;

    public h4_2() {
        this.kind = 0;
    }

    public h4_2(int kind) {
        this.kind = kind;
        b = Collections.synchronizedSet(new HashSet());
        c = Collections.synchronizedSet(new HashSet());
        f = Collections.synchronizedSet(new HashSet());
    }

    public h4_2(Context context, Object parser) {
        this.kind = 0;
        a = context;
        b = new ArrayList();
        c = new ArrayList();
        f = parser;
    }

    public Set<Object> c(ComponentKey key) {
        return Collections.emptySet();
    }

    /** Marks the registered servers started; each starts its own listeners. */
    public void l() {
        started = true;
    }

    public void m() {
        started = false;
    }

    /** Reads &lt;service&gt; entries (sid, accessLevel, security, flags, version) and &lt;dial&gt; entries. */
    public void k(XmlResourceParser xml, String packageName) throws Exception {
        ServiceDescription d = null;
        String tag = null;
        for (int ev = xml.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = xml.next()) {
            if (ev == XmlPullParser.START_TAG) {
                tag = xml.getName();
                if ("service".equals(tag) || "dial".equals(tag)) d = new ServiceDescription();
            } else if (ev == XmlPullParser.TEXT && d != null && tag != null) {
                String t = xml.getText().trim();
                if ("sid".equals(tag)) d.serviceId = t;
                else if ("accessLevel".equals(tag)) d.accessLevel = Integer.parseInt(t);
                else if ("security".equals(tag)) d.security = Integer.parseInt(t);
                else if ("flags".equals(tag)) d.flags = Integer.parseInt(t);
                else if ("version".equals(tag)) d.version = Short.parseShort(t);
            } else if (ev == XmlPullParser.END_TAG) {
                String name = xml.getName();
                if (d != null && ("service".equals(name) || "dial".equals(name))) {
                    ((List) ("service".equals(name) ? b : c)).add(new ServiceEntry(d, packageName));
                    d = null;
                }
                tag = null;
            }
        }
    }
}
