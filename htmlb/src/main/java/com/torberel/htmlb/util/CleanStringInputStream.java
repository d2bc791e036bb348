package com.torberel.htmlb.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes text written by CleanStringOutputStream. Four 6-bit characters become three bytes, and
 * '*' marks the end.
 */
public class CleanStringInputStream extends InputStream{
	byte[] buffer;
	int bufferLen;
	transient int currentPos;
	transient boolean ended;	
	transient int eof;
	static byte[] charset;
	static String charset_old;
	
	static {
		// Reverse lookup table indexed by character code. Codes outside the encoder's alphabet
		// keep the value 0, and any character code must be below 255.
		charset = new byte[255];
		
		// convert the values from the output stream encoder to int value shifted 
		// by its position in the string
		for (int i=0;i<charset.length;i++)
			charset[i] = 0;
		
		for (int i=0;i<CleanStringOutputStream.charset.length;i++) 
			charset[CleanStringOutputStream.charset[i]] = (byte)i;
	
		charset_old = 	"0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ-_";
		
	}

	
	public CleanStringInputStream(String source) {
		
		// decodes a string coded with the CleanStringOutputStream
		// this is simply a reverse implemantaion of the encoding
		// process, check with he comments there to understand whats going on
		
		int len = source.length();
		
		// answer length is 3/4
		bufferLen = len / 4 * 3;
		// Three spare bytes absorb a trailing partial block.
		buffer = new byte[bufferLen+3]; // little eror space
		
		// check for the left over and make space for it
		int modulo = len % 4;
		if (modulo == 2) bufferLen++;
		else if (modulo == 3) bufferLen+=2;
		
		// now read
		for (int i=0;i<len && !ended;i+=4) {
			// read in blocks of 4
			
			this.readBuffer(source,i,len);
		}
		
		// Reset the read state, since filling the buffer advanced currentPos and may have set
		// ended.
		this.bufferLen = this.currentPos;
		this.currentPos = 0;
		this.ended = false;
		this.eof = 0;
	}

	private void readBuffer(String s,int pos,int length) {
		int value = 0;
		
		// calculate the byte - bit position in the 4 byte block
		int remains = length-pos;
		// A value of 0 means a full 4-character block. Otherwise it counts the 1 to 3 trailing
		// characters.
		if (remains >= 4) remains = 0;
		
		// first the test for end of stream
		char cAtPos = s.charAt(pos);
		// Looks ahead for '*' inside this block. eof records how many terminator characters the
		// block itself contained.
		if ( eof == 0 && cAtPos != '*') {
			// not found yet
			String test = null;
			int testend = pos + 4;
			if (testend > length) {
				testend = length;
			} 
			// get the substring 
			test = s.substring(pos,testend);
			int endpos = test.indexOf('*');
			if (endpos > -1) {
				// we found stop indicator
				remains = endpos;
				// Example: the block "ab**" gives endpos 2, so eof is 2 and the two data
				// characters decode to one byte.
				this.eof = testend-pos-endpos;
			}
		}
		
		// A block that starts with '*' stops decoding. The constructor loop checks ended and reads
		// no further blocks.
		if (cAtPos == '*')
			ended = true;
			
		
		if (!ended) {
			// decode the block
			switch (remains) {
				case 0:		
				{
					// four 6-bit characters give three bytes
					char c;
					c = s.charAt(pos++);
					value+=charset[c];
					// Four 6-bit values form 24 bits, which are written out high byte first.
					value = (value << 6);
					
					c = s.charAt(pos++);
					value +=charset[c];
					value = (value << 6);
					
					c = s.charAt(pos++);
					value +=charset[c];
					value = (value << 6);
					
					c = s.charAt(pos);
					value +=charset[c];
					
					// push the bytes to our read buffer
					this.buffer[this.currentPos++] = (byte)((value >> 16));
					this.buffer[this.currentPos++] = (byte)((value >>  8));
					this.buffer[this.currentPos++] = (byte)(value);
					
					break;
				}
				case 2:
				{
					// two characters give one byte
					char c;
					c = s.charAt(pos++);
					value+=charset[c];
					// The first character gives 6 bits shifted by 2, and the second supplies the
					// low 2 bits, making one byte.
					value = (value << 2);
					
					c = s.charAt(pos++);
					value +=charset[c];
					
					// push the bytes to our read buffer
					this.buffer[this.currentPos++] = (byte)(value);
					
					break;
				}
				case 3:
				{
					// three characters give two bytes
					char c;
					c = s.charAt(pos++);
					value+=charset[c];
					value = (value << 6);
					
					c = s.charAt(pos++);
					value +=charset[c];
					// The shifts of 6 and 4 give 6+6+4 = 16 bits, which are split into two bytes.
					value = (value << 4);
					
					c = s.charAt(pos++);
					value +=charset[c];
					
					// push the bytes to our read buffer
					this.buffer[this.currentPos++] = (byte)((value >>  8));
					this.buffer[this.currentPos++] = (byte)(value);
					
					break;
				}
			}
		} else {

			// we have to check the input after the signal
			int endLength = CleanStringOutputStream.end.length() - this.eof;
			for (int i=0;i<endLength;i++) {
				if (length-1 < pos+i) {
					System.out.println("Warning: string was trucated by "+(endLength-i)+" Bytes. luckyly we had more.");
					i=endLength;
				} else 
				if (s.charAt(pos+i) != '*') {
					System.out.println("Warning: string was trucated by "+(endLength-i)+" Bytes. luckyly we had more.");
					i=endLength;
				}
			}
			// check if there is too much data
			if (length>pos+endLength) {
				String extraBytes = 
					s.substring(pos+endLength,length);

				System.out.println("Warning: extra characters detected and ignored [" + extraBytes + "]");
				Integer charValue=null;
				for (int i=0;i<extraBytes.length();i++) {
					charValue = new Integer(extraBytes.charAt(i));
					System.out.println("Char value: " + charValue);
				}
			}				
			
		}
	}
	
	/* (non-Javadoc)
	 * @see java.io.InputStream#read()
	 */
	public int read() throws IOException {
		// The result is masked to an unsigned 0 to 255. Once currentPos reaches bufferLen, read
		// returns -1.
		if (currentPos < this.bufferLen) {
			int result = this.buffer[this.currentPos++];
			// make it unsigned
			result &= 0xff;
			return result;
		} else
			return -1;
	}

}
