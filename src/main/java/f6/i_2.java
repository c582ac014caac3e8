package f6;

import java.io.IOException;

/**
 * A property list object: takes an id in the writer's object table, then writes itself in binary form.
 */
public abstract class i_2 {

  public void b(c_2 writer) {
    if (!writer.d.containsKey(this)) {
      writer.d.put(this, writer.d.size());
    }
  }

  public abstract void h(c_2 writer) throws IOException;
}
