/*
 * Abstract source whose openStream opens a fresh InputStream on every call. Two inner views wrap a
 * parent source a. AsCharSource decodes the parent's bytes through an InputStreamReader in the
 * given charset. SlicedByteSource exposes only a window of length bytes that starts at offset.
 */
package com.google.common.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

public abstract class ByteSource
{
  private final class AsCharSource
    extends CharSource
  {
    private Charset charset;
    ByteSource a;
    
    @Override
    public Reader openStream()
      throws IOException
    {
      return new InputStreamReader(this.a.openStream(), this.charset);
    }
    
    @Override
    public String toString()
    {
      return this.a.toString() + ".asCharSource(" + this.charset + ")";
    }
  }
  
  private static final byte[] a = new byte[4096];
  
  public abstract InputStream openStream()
    throws IOException;
  
  private final class SlicedByteSource
    extends ByteSource
  {
    ByteSource a;
    private long length;
    private long offset;
    
    @Override
    public InputStream openStream()
      throws IOException
    {
      InputStream inputStream = this.a.openStream();
      if (this.offset > 0L) {
        try
        {
          // If skipping fails, the Closer closes the opened stream and rethrow passes the original
          // throwable on to the caller.
          ByteStreams.skipFully(inputStream, this.offset);
        }
        catch (Throwable throwable)
        {
          Closer closer = Closer.create();
          closer.register(inputStream);
          try
          {
            throw closer.rethrow(throwable);
          }
          finally
          {
            closer.close();
          }
        }
      }
      // limit caps reads at length bytes, so offset 10 with length 5 lets the caller see bytes 10
      // to 14 of the parent.
      return ByteStreams.limit(inputStream, this.length);
    }
    
    @Override
    public String toString()
    {
      return this.a.toString() + ".slice(" + this.offset + ", " + this.length + ")";
    }
  }
}
