/*
 * Serializes a tree of i_2 objects into a binary property list on a buffered stream. d() asks b()
 * for the highest format version the tree needs and continues only when that is 0, writes a
 * header, then has the root work with the writer before reading the object-to-index map. Each
 * mapped object is written in insertion order while its starting byte offset is recorded, and the
 * offset table and trailer follow. Field c is the running byte count every write helper advances,
 * so offsets stay correct only if all output goes through c(), e() and f().
 */
package f6;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Encodes a property list object tree into its binary form and writes it to a stream.
 */
public final class c_2 {

  public final BufferedOutputStream b;

  /**
   * Width in bytes of an object reference, chosen from the object count once the map is filled.
   */
  public int e;
  /**
   * Running number of bytes written; it serves as the offset of the next object and of the offset
   * table.
   */
  public long c;

  public int a = 0;

  /**
   * Maps each object to its index in the offset table; iteration follows insertion order.
   */
  public final LinkedHashMap d = new LinkedHashMap();

  public c_2(ByteArrayOutputStream outputStream, int formatVersion) {
    this.a = formatVersion;
    this.b = new BufferedOutputStream(outputStream);
  }

  public static void d(g_2 rootDict, ByteArrayOutputStream stream)
      throws IOException{

    // Any result above 0 is rejected, so only trees needing version 0 get past this check; a null
    // value or a set anywhere in the tree forces at least 10.
    final int version = c_2.b(rootDict);
    if (version > 0) {
      String strVersion = "";
      if (version == 10) {
        strVersion = "";
      } else if (version == 15) {
        strVersion = "";
      } else if (version == 20) {
        strVersion = "";
      }
      throw new IOException("The given property list structure cannot be saved. The required version of the binary format (" + strVersion + ") is not yet supported.");
    }

    final c_2 writer = new c_2(stream, version);
    writer.e(new byte[]{});
    if (writer.a == 0) {
      writer.e(new byte[]{});
    } else if (writer.a == 10) {
      writer.e(new byte[]{});
    } else if (writer.a == 15) {
      writer.e(new byte[]{});
    } else if (writer.a == 20) {
      writer.e(new byte[]{});
    }

    rootDict.b(writer);

    // Calculate needed byte length of all refs in object table
    int count = writer.d.size();
    // Reference width grows with object count, e.g. 300 objects need 2 bytes and 70000 need 4.
    writer.e = count < 256 ? 1 : count < 65536 ? 2 : 4;

    int objectCount = writer.d.size();
    long[] offsetTable = new long[objectCount];

    for (Iterator i = writer.d.entrySet().iterator(); i.hasNext(); ) {
      Map.Entry entry = (Map.Entry) i.next();

      // Index this offset
      final i_2 obj = (i_2) entry.getKey();
      // The offset recorded is the byte count before the object's own bytes are written; a null
      // key is written as a single 0 byte.
      offsetTable[((Integer) entry.getValue()).intValue()] = writer.c;

      if (obj == null) {
        writer.c(0); // NULL object
      } else {
        obj.h(writer);
      }
    }

    // Save offset table
    final long xrefOffset = writer.c;
    // Offset width is picked from the offset table's start, e.g. 70000 needs 4 bytes while 200
    // needs 1.
    final int byteSize = (xrefOffset < 256 ? 1
        : (xrefOffset < 65536 ? 2 : (xrefOffset < 4294967296L ? 4 : 8)));

    // Write offset table
    for (long output : offsetTable) {
      writer.f(byteSize, output);
    }

    // The trailer is skipped for version 15; otherwise it holds 6 zero bytes, the offset width,
    // the reference width, then 8-byte object count, root index and offset-table position.
    if (writer.a != 15) {
      // Write trailer
      writer.e(new byte[6]);
      writer.c(byteSize);
      writer.c(writer.e);
      writer.f(8, objectCount);
      writer.f(8, ((Integer) writer.d.get(rootDict)).intValue());
      writer.f(8, xrefOffset);
    }

    // flush stream
    writer.b.flush();
  }

  /**
   * Unboxing throws NullPointerException when the object was never put in the map.
   */
  public final int a(i_2 obj) {
    return (Integer) d.get(obj);
  }

  public final void c(int val) throws IOException {
    b.write(val);
    c++;
  }

  public final void e(byte[] bytes) throws IOException {
    b.write(bytes);
    c += bytes.length;
  }

  public final void f(int byteSize, long val) throws IOException {
    // Writes big-endian, e.g. f(2, 0x1234) emits 0x12 then 0x34; c() keeps only the low 8 bits of
    // each shifted value.
    for (int i = byteSize - 1; i >= 0; i--) {
      c((int) (val >> (8 * i)));
    }
  }

  /**
   * The type sits in the high nibble; lengths under 15 share that byte, larger ones write 0xF then
   * a size marker and the length, e.g. type 5 with length 20 gives 0x5F, 0x10, 0x14.
   */
  public final void g(int type, int length) throws IOException {
    if (length < 15) {
      c((type << 4) + length);
    } else if (length < 256) {
      c((type << 4) + 15);
      c(0x10);
      f(1, length);
    } else if (length < 65536) {
      c((type << 4) + 15);
      c(0x11);
      f(2, length);
    } else {
      c((type << 4) + 15);
      c(0x12);
      f(4, length);
    }
  }

  public static int b(i_2 root) {

    int version = 0;
    if (root == null) {
      version = 10;
      return version;
    }
    if (root instanceof g_2) {
      // Only dictionary values are checked recursively; keys never raise the version.
      final Collection<i_2> vals = ((g_2) root).c.values();
      for (i_2 val : vals) {
        int rec = c_2.b(val);
        if (rec > version) {
          version = rec;
        }
      }
    } else if (root instanceof d_2) {
      final d_2 arr = (d_2) root;
      for (i_2 val : arr.c) {
        int rec = c_2.b(val);
        if (rec > version) {
          version = rec;
        }
      }
    } else if (root instanceof j_2) {
      final j_2 set = (j_2) root;
      i_2[] elements;
      // The set's contents are copied while holding its lock, and recursion then runs over the
      // copy outside the lock.
      synchronized (set) {
        elements = (i_2[]) set.c.toArray(new i_2[set.c.size()]);
      }
      // Sets need at least format version 10
      version = 10;
      for (i_2 val : elements) {
        int rec = c_2.b(val);
        if (rec > version) {
          version = rec;
        }
      }
    }

    return version;
  }
}
