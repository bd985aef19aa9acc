package MITI.util;

import MITI.util.file.FileUtil;

public class Encryption
{
    private static final byte[] MASK = "(c) 2006, Example Integration Software Inc.".getBytes();

    public static void convertLongToBytes(long l, byte[] result, int offset)
    {
        int loc = 0; 
        result[offset+loc++] = (byte)((l & (0xffL << (loc-1)*8)) >> (loc-1)*8);
        result[offset+loc++] = (byte)((l & (0xffL << (loc-1)*8)) >> (loc-1)*8);
        result[offset+loc++] = (byte)((l & (0xffL << (loc-1)*8)) >> (loc-1)*8);
        result[offset+loc++] = (byte)((l & (0xffL << (loc-1)*8)) >> (loc-1)*8);
        result[offset+loc++] = (byte)((l & (0xffL << (loc-1)*8)) >> (loc-1)*8);
        result[offset+loc++] = (byte)((l & (0xffL << (loc-1)*8)) >> (loc-1)*8);
        result[offset+loc++] = (byte)((l & (0xffL << (loc-1)*8)) >> (loc-1)*8);
        result[offset+loc++] = (byte)((l & (0xffL << (loc-1)*8)) >> (loc-1)*8);
    }
    
    public static long convertBytesToLong(byte[] bits, int offset)
    {
        int loc = 0;
        long val = 0;
        val += (bits[offset+loc++] & 0xffL) << (loc-1)*8;
        val += (bits[offset+loc++] & 0xffL) << (loc-1)*8;
        val += (bits[offset+loc++] & 0xffL) << (loc-1)*8;
        val += (bits[offset+loc++] & 0xffL) << (loc-1)*8;
        val += (bits[offset+loc++] & 0xffL) << (loc-1)*8;
        val += (bits[offset+loc++] & 0xffL) << (loc-1)*8;
        val += (bits[offset+loc++] & 0xffL) << (loc-1)*8;
        val += (bits[offset+loc++] & 0xffL) << (loc-1)*8;
        return val;
    }
    
    /**
     * Performs a XOR with a predefined mask and the following input byte.
     */
    public static byte[] encrypt(byte[] input) {
        byte[] result = new byte[input.length];
        int c = 0;
        // XOR with the next byte of the input and the next mask byte
        for (int i = 1; i < input.length; i++) {
            int xored = input[i - 1] ^ input[i] ^ MASK[c++];
            result[i - 1] = (byte) (xored & 0xFF);

            // Prevent array overflow with the mask
            if (c >= MASK.length) {
                c = 0;
            }
        }
        // XOR the last one
        result[input.length - 1] = (byte) ((input[input.length - 1] ^ MASK[c]) & 0xFF);

        return result;
    }

    public static byte[] decrypt(byte[] bits)
    {   
        byte[] result = new byte[bits.length];
        int c = ((MASK.length>bits.length)? bits.length-1 : bits.length%MASK.length-1); //position in the mask to start    
        c = (c<0)? MASK.length-1 : c;
        if(bits.length > 0)
        {
            result[bits.length-1] = (byte)((bits[bits.length-1] ^ MASK[c--]) & 0xff); //base of this key is the last character

            for(int i = bits.length-2 ; i >= 0; i--)
            {
                //wrap around the mask
                if(c < 0)
                    c = MASK.length-1;
    
                int xored = bits[i] ^ MASK[c--] ^ result[i+1];
                result[i] = (byte)(xored & 0xff);
    
    
            }
        }
        return result;
    }
    
    /**
     * Encrypts a String and encodes the result in Base64.
     */
    public static String encrypt(String str)
    {
        if (str != null && !str.isEmpty()) // only encrypt non empty/null passwords
        {
            return Base64.encodeBytes(Encryption.encrypt(str.getBytes(FileUtil.UTF8)));
        }
        else
            return str;
    }
    
    public static String decrypt(String enc) 
    {
        if (enc != null && !enc.isEmpty()) // only decrypt non empty/null passwords
        {
            byte[] ba = Base64.decode(enc); //decode to bytes
            if(ba == null) // not Base64: return as is
                return enc;
            ba = Encryption.decrypt(ba);
            return new String(ba, FileUtil.UTF8);
        }
        else
            return enc;
    }
    
    public static String bytesToHex(byte[] bytes)
    {
        StringBuffer sb = new StringBuffer();
        for(int i=0 ; i< bytes.length ; i++)
        {
            String hexString = Integer.toHexString(0xFF & bytes[i]);
            if(hexString.length() < 2) //pad the hex values with 0's
                sb.append('0');
            sb.append(hexString);
        }
        return sb.toString();
    }
    
    public static byte[] hexToBytes(String hex)
    {
        if (hex.length() % 2 != 0)
            throw new IllegalArgumentException("Odd count of characters.");

        byte[] bytes = new byte[hex.length() / 2];

        for (int i = 0; i < bytes.length; i++)
        {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * (i + 1)), 16);
        }

        return bytes;
    }
}
