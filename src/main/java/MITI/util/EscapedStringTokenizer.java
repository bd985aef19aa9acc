package MITI.util;

import java.util.ArrayList;

/**
 * Splits a string into tokens at a delimiter character,
 * honoring an escape character.
 *
 */
public class EscapedStringTokenizer
{
    public static final char DEFAULT_DELIMITER_CHAR = ';';
    public static final char DEFAULT_ESCAPE_CHAR = '\\';
    
    /**
     * Creates a tokenizer with no input string, using the default
     * delimiter and escape characters.
     */
    public EscapedStringTokenizer()
    {
        this(DEFAULT_DELIMITER_CHAR, DEFAULT_ESCAPE_CHAR);
    }

    /**
     * Constructs a string tokenizer for the specified string, using the
     * default delimiter and escape characters.
     * @param   list      a string to be parsed.
     */
    public EscapedStringTokenizer(String list)
    {
    	this(list, DEFAULT_DELIMITER_CHAR, DEFAULT_ESCAPE_CHAR);
    }
    
    /**
     * Constructs a string tokenizer with no input string
     */
    public EscapedStringTokenizer(char delimiter, char escape)
    {
    	this("", delimiter, escape);
    }

    /**
     * Constuctor with delimiter character and escape character
     */
    public EscapedStringTokenizer(String list, char delimiter, char escape)
    {
        this.list = list;
        this.delim = delimiter;
        this.esc = escape;
    }

    public String[] getAllTokens()
    {
        ArrayList<String> splitResult = new ArrayList<String>();
        String next = null;
        while((next=getNextToken())!=null)
        {
            splitResult.add(next);
        }
        
        return splitResult.toArray(new String[splitResult.size()]);
    }

    /* Methods ************************************************************************/

    /**
     * Returns the next unescaped token and advances past it.
     * @return next token or null if no more tokens available
     */
    public String getNextToken()
    {
        if(currPosition < 0 || currPosition >= list.length())
        {
            currPosition = -1;
            return null;
        }
        
        char ch;
        int i;
        
        for(i = currPosition; i < list.length() ; i++)
        {
            ch = list.charAt(i);
         
            if(ch == esc)
            {
                i++;
                if(i>=list.length())
                {
                    //No delimeter found before end of string
                    //Parse to end of string
                    i = list.length();
                    break;
                }
            }
            else if(ch == delim)
            {
                break;
            }
        }
        String ret = unescapeChar(list.substring(currPosition,i), delim, esc);
        
        if(i>=list.length())
        {
            //No delimeter found before end of string
            //Parse to end of string
            currPosition = -1;
        }
        else
        {
            //Next token starts after delimeter
            currPosition = i+1;
        }
        return ret;
    }

    // appends the token as is, preceded by the delimiter if the list is not empty
    public void addLastToken(String token)
    {
        if (list.length() > 0)
        {
            list += delim;
        }

        list += token;
    }

    /**
     * Escapes the input string using the default escape character;
     * 
     * @param input
     * @return
     */
    public static String escapeChar(final String input)
    {
        return escapeChar(input, DEFAULT_DELIMITER_CHAR, DEFAULT_ESCAPE_CHAR);
    }
    
    /**
     * Escapes the input string using the provided delimiter and escape characters.
     * 
     * @param input
     * @param delim
     * @param esc
     * @return
     */
    public static String escapeChar(final String input, final char delim, final char esc)
    {
        StringBuffer sb = new StringBuffer((int)(input.length()*1.1));  //reduces resize from happening
        for(int x=0; x < input.length(); x++)
        {
            char ch = input.charAt(x);
            if(ch == esc)
            {
                sb.append(esc).append(esc);
            }
            else if(ch == delim)
            {
                sb.append(esc).append(delim);
            }
            else
            {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    public static String unescapeChar(String input, char delim, char esc)
    {
        StringBuffer sb = new StringBuffer(input.length());
        for(int x=0; x<input.length() ; x++)
        {
            char ch = input.charAt(x);

            if(ch == esc && x < input.length()-1)
            {
                x++;
                ch = input.charAt(x);
            }

            sb.append(ch);
        }

        return sb.toString();
    }
    
    /* Members ************************************************************************/
    private String list;
    private char delim;
    private char esc;
    int currPosition = 0;
}
