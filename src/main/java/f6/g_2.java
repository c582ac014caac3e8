package f6;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A property list dictionary with string keys; keys and values are written as objects of their own.
 */
public class g_2 extends i_2 {

  public final LinkedHashMap<String, i_2> c = new LinkedHashMap<>();

  private final LinkedHashMap<String, i_2> keys = new LinkedHashMap<>();

  @Override
  public void b(c_2 writer) {
    super.b(writer);
    for (String key : c.keySet()) {
      keys.computeIfAbsent(key, Key::new).b(writer);
    }
    for (i_2 value : c.values()) {
      value.b(writer);
    }
  }

  @Override
  public void h(c_2 writer) throws IOException {
    writer.g(0xD, c.size());
    for (String key : c.keySet()) {
      writer.f(writer.e, writer.a(keys.get(key)));
    }
    for (i_2 value : c.values()) {
      writer.f(writer.e, writer.a(value));
    }
  }

  /** An ASCII string key. */
  static final class Key extends i_2 {
    private final String text;

    Key(String text) {
      this.text = text;
    }

    @Override
    public void h(c_2 writer) throws IOException {
      byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
      writer.g(0x5, bytes.length);
      writer.e(bytes);
    }
  }
}
