package f6;

import java.io.IOException;
import java.util.Collection;
import java.util.LinkedHashSet;

/**
 * A property list set.
 */
public class j_2 extends i_2 {

  public final Collection<i_2> c = new LinkedHashSet<>();

  @Override
  public void b(c_2 writer) {
    super.b(writer);
    for (i_2 item : c) {
      item.b(writer);
    }
  }

  @Override
  public void h(c_2 writer) throws IOException {
    writer.g(0xC, c.size());
    for (i_2 item : c) {
      writer.f(writer.e, writer.a(item));
    }
  }
}
