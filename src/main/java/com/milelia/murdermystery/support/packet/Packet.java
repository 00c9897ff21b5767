/*
 * Frames a message for the wire as a 16-byte header of big-endian integers followed by an optional
 * payload: total length (4 bytes), header length (2), version (2), operation (4) and sequence id
 * (4). getByteData builds that byte array from the public fields, and readByteData fills the same
 * fields back from such an array. The static int/byte helpers do the big-endian conversion in both
 * directions. Neither method reads or writes message or path.
 */
package com.milelia.murdermystery.support.packet;

import java.io.ByteArrayOutputStream;

/**
 * 数据包：包大小(4) + 头部大小(2) + 版本(2) + 操作号(4) + seq(4) + 数据
 */
public class Packet {
    private static final int PackSize = 4;
    private static final int HeaderSize = 2;
    private static final int VerSize = 2;
    private static final int OperationSize = 4;
    private static final int SeqIdSize = 4;
    /**
     * The sum 4 + 2 + 2 + 4 + 4 = 16. On both write and read the payload always starts at this
     * offset, whatever headSize a peer sends.
     */
    private static final int RawHeaderSize = PackSize + HeaderSize + VerSize + OperationSize + SeqIdSize;

    public int packageSize; //包总大小
    public int headSize;//头部大小
    public int op = 1;//操作号
    public int ver = 1;//协议版本
    public int seq = 1; //seq的id

    public byte[] data;

    /**
     * Returns the full frame length as 16 plus the payload length, e.g. 16 + 10 = 26 for a 10-byte
     * payload; a null payload gives 16.
     */
    public int getLength() {
        int Length = RawHeaderSize;
        if (null != data) {
            Length += data.length;
        }
        return Length;
    }

    /**
     * Writes the most significant byte first: 1025 (0x401) becomes 00 00 04 01, and negative
     * values keep their two's-complement bytes.
     */
    public static byte[] int2ByteArrays(int i) {
        byte[] result = new byte[4];
        result[0] = (byte) ((i >> 24) & 0xFF);
        result[1] = (byte) ((i >> 16) & 0xFF);
        result[2] = (byte) ((i >> 8) & 0xFF);
        result[3] = (byte) (i & 0xFF);
        return result;
    }

    /**
     * Keeps only the low 16 bits, so values above 65535 are cut off: 70000 (0x11170) is written as
     * 11 70.
     */
    public static byte[] int2SecondByteArrays(int i) {
        byte[] result = new byte[2];
        result[0] = (byte) (i >> 8 & 0xFF);
        result[1] = (byte) (i & 0xFF);
        return result;
    }

    /**
     * Reads exactly the first four bytes of b, so b needs at least 4 elements. Masking with 0xFF
     * stops sign extension: 00 00 01 02 gives 258, and FF FF FF FF wraps round to -1.
     */
    public static int byteArray2Int(byte[] b) {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            int shift = (4 - 1 - i) * 8;
            value += (b[i] & 0x000000FF) << shift;//往高位游
        }
        return value;
    }

    /**
     * The result is unsigned, 0 to 65535; for example FF FE gives 65534.
     */
    public static int secondbyteArray2Int(byte[] bArr) {
        return   (bArr[0] & 0xff) << 8 | (bArr[1] & 0xff) ;
    }

    public String message;
    public String path;

    public byte[] getByteData() {
        byte[] sizbyte = int2ByteArrays(getLength());
        // headSize is set to 16 on every call, so a value set by a caller or read earlier by
        // readByteData is never sent.
        headSize = RawHeaderSize;
        byte[] headbyte = int2SecondByteArrays(headSize);

        ByteArrayOutputStream os = new ByteArrayOutputStream(getLength());
        os.write(sizbyte, 0, sizbyte.length);
        os.write(headbyte, 0, headbyte.length);

        byte[] verbyte = int2SecondByteArrays(ver);
        os.write(verbyte, 0, verbyte.length);
        byte[] opbyte = int2ByteArrays(op);
        os.write(opbyte, 0, opbyte.length);
        byte[] seqpbyte = int2ByteArrays(seq);
        os.write(seqpbyte, 0, seqpbyte.length);

        // With a null payload the frame is the 16-byte header alone, and its size field says 16.
        if (null != data)
            os.write(data, 0, data.length);

        return os.toByteArray();
    }

    public void readByteData(byte[] inputData) {
        byte[] sizbyte = new byte[PackSize];
        byte[] headbyte = new byte[HeaderSize];
        byte[] verbyte = new byte[VerSize];
        byte[] opbyte = new byte[OperationSize];
        byte[] seqbyte = new byte[SeqIdSize];

        int start = 0;
        // inputData must hold at least 4 bytes here, or the copy throws
        // ArrayIndexOutOfBoundsException.
        for (int i = start; i < PackSize; i++) {
            sizbyte[i - start] = inputData[i];
        }

        packageSize = byteArray2Int(sizbyte);
        // The payload size is capped by both the declared size and the bytes actually present: a
        // declared 26 with only 20 bytes received gives a 4-byte payload. If the cap is 16 or
        // less, data is not reassigned and keeps whatever it held before.
        int packageEnd = Math.min(packageSize, inputData.length);
        if (packageEnd > RawHeaderSize) {
            data = new byte[packageEnd - RawHeaderSize];
        }
        start = PackSize;
        // Each index falls into one header slot by its offset. Bytes at or beyond packageSize are
        // skipped, so anything that follows this frame in the same array is not copied.
        for (int i = start; i < inputData.length; i++) {
            if (i >= PackSize && i < PackSize + HeaderSize) {
                headbyte[i - PackSize] = inputData[i];
            } else if (i >= PackSize + HeaderSize && i < PackSize + HeaderSize + VerSize) {
                verbyte[i - PackSize - HeaderSize] = inputData[i];
            } else if (i >= PackSize + HeaderSize + VerSize && i < PackSize + HeaderSize + VerSize + OperationSize) {
                opbyte[i - PackSize - HeaderSize - VerSize] = inputData[i];
            } else if (i >= PackSize + HeaderSize + VerSize + OperationSize && i < PackSize + HeaderSize + VerSize + OperationSize + SeqIdSize) {
                seqbyte[i - PackSize - HeaderSize - VerSize - OperationSize] = inputData[i];
            } else if (i >= PackSize + HeaderSize + VerSize + OperationSize + SeqIdSize && i < packageSize) {
                data[i - RawHeaderSize] = inputData[i];
            }
        }

        // The header fields are decoded only after the loop; if inputData is shorter than 16
        // bytes, the missing header bytes stay zero and decode as 0.
        headSize = secondbyteArray2Int(headbyte);//头部大小
        ver = secondbyteArray2Int(verbyte);//协议版本
        op =  byteArray2Int(opbyte);//操作号
        seq = byteArray2Int(seqbyte);//seq的id
    }
 }
