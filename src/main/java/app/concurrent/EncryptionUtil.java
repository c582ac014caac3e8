/*
 * Computes Base64-encoded HMAC-SHA256 signatures of strings, with a random fallback when the MAC
 * cannot be computed. base64Encode encodes raw bytes in blocks through Base64Block, and hmacSha256
 * uses it on the MAC output. hmacOrRandom never throws a TransportException: it swaps in a Base64
 * string of a random long taken from s_random. The static initializer picks s_random's algorithm,
 * trying NativePRNG, then SHA1PRNG, then the default SecureRandom.
 */
package app.concurrent;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.viewmodel.extras.TransportException;
import base64.Base64Block;
import core.Log2;

public abstract class EncryptionUtil
{

    public static SecureRandom s_random;

    public static String base64Encode(byte in[])
    {
        // Worked example: 32 MAC bytes give 32 % 3 = 2, so padding = 1 and the buffer holds
        // ceil(32/3)*4 - 1 = 43 chars, with one "=" appended later. For 4 input bytes, padding is
        // 2 and the buffer holds 6 chars.
        int padding = in.length % 3;
        if(padding != 0)
            padding = 3 - padding;
        byte out[] = new byte[(int)(Math.ceil((double)in.length / 3D) * 4D) - padding];
        int iOff = 0;
        int oOff = 0;
        // The strict "<" leaves the last block, of 1 to 3 bytes, for the call below. For an input
        // of exactly 3 bytes the loop does nothing and the final call encodes the whole block.
        while(iOff < in.length - 3)
        {
            Base64Block.encode(in, iOff, out, 3, oOff);
            iOff += 3;
            oOff += 4;
        }
        Base64Block.encode(in, iOff, out, in.length - iOff, oOff);
        try
        {
            // Appends as many "=" as padding, so every result has a length that is a multiple of
            // four. The catch logs the error and returns null.
            return new String(out, "UTF8") + "==".substring(0, padding);
        }
        catch(UnsupportedEncodingException e)
        {
            Log2.error("EncryptionUtil", e.toString(), null);
            return null;
        }
    }

    public static String hmacSha256(String message) throws TransportException
    {
        String messageSig = null;
        // The key is rebuilt the same way on every call, so equal messages always give equal
        // signatures.
        byte key[] = {0, 0, 0, 0, 0, 0, 0, 0};
        SecretKeySpec keySpec = new SecretKeySpec(key, "HmacSHA256");
        Mac mac = null;
        try
        {
            mac =  Mac.getInstance("HmacSHA256");
        }
        catch(NoSuchAlgorithmException e)
        {
            throw new TransportException(e);
        }
        try
        {
            mac.init(keySpec);
        }
        catch(InvalidKeyException e)
        {
            throw new TransportException(e);
        }
        // A null message skips update, so doFinal signs empty input instead of failing. Encoding
        // failures are wrapped in TransportException.
        if(message != null)
            try
            {
                mac.update(message.getBytes("UTF-8"));
            }
            catch(IllegalStateException e)
            {
                throw new TransportException(e);
            }
            catch(UnsupportedEncodingException e)
            {
                throw new TransportException(e);
            }

        byte messageIbyte[] = mac.doFinal();
        messageSig = base64Encode(messageIbyte);

        return messageSig;
    }

    public static String hmacOrRandom(String message)
    {
        String messageSig=null;
        try
        {
            messageSig= hmacSha256(message);
        }
        catch(TransportException e)
        {
            // This fallback output is not a MAC of the message, so repeated calls for the same
            // message return different strings.
            long randomLong= s_random.nextLong();
            messageSig= base64Encode(String.valueOf(randomLong).getBytes());
        }
        return messageSig;
    }
    static
    {
        int[] ints = new int[123];
        for(int i = 0; i < 64;){
            ints["ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt(i)] = i++;
        }
        try
        {
            // Each failed lookup is logged before trying the next choice, so s_random is never
            // left null after class initialization.
            s_random = SecureRandom.getInstance("NativePRNG");
        }
        catch(NoSuchAlgorithmException e)
        {
            Log2.warning("EncryptionUtil", String.format("No random generator algorithm %s available, fall back to %s", "NativePRNG", "SHA1PRNG"), null);
            try {
                s_random = SecureRandom.getInstance("SHA1PRNG");
            } catch (NoSuchAlgorithmException e1) {
                Log2.error("EncryptionUtil", String.format("No default random generator algorithm %s, security may be compromised", "SHA1PRNG"), null);
                s_random = new SecureRandom();
            }
        }

    }
}
