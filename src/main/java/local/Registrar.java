package local;

import app.platform2.Plugin;

/** The local registrar plugin slot. */
public final class Registrar implements Plugin {
}
