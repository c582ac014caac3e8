package f6;

import java.io.IOException;

/**
 * A property list array.
 */
public class d_2 extends i_2 {

  public final i_2[] c;

  public d_2(i_2... items) {
    this.c = items;
  }

  @Override
  public void b(c_2 writer) {
    super.b(writer);
    for (i_2 item : c) {
      item.b(writer);
    }
  }

  @Override
  public void h(c_2 writer) throws IOException {
    writer.g(0xA, c.length);
    for (i_2 item : c) {
      writer.f(writer.e, writer.a(item));
    }
  }
}
