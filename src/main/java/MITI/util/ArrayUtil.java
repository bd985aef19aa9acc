/*
 * Static helpers for arrays: growing, joining and shrinking object arrays through reflection so
 * the result has a requested component type, identity or equals-based membership tests, and
 * conversions from collections to arrays or a bracketed string. The methods share no state, and
 * the two removal methods rearrange the caller's array before copying the survivors out.
 */
package MITI.util;

import java.lang.reflect.Array;
import java.util.Collection;

public class ArrayUtil
{
    /**
     * Null acts as empty: if either side is null the other array itself is returned, so two nulls
     * give null. Otherwise the result takes list1's component type, e.g. a String[2] and a
     * String[1] give a new String[3].
     */
    public static <T> T[] concat(T[] list1, T[] list2)
    {
        int length1 = (list1 == null)? 0 : list1.length;
        int length2 = (list2 == null)? 0 : list2.length;
        
        if(list1 == null)
            return list2;
        if(list2 == null)
            return list1;
        @SuppressWarnings("unchecked")
        T[] result = (T[])Array.newInstance(list1.getClass().getComponentType(), length1+length2);

        System.arraycopy(list1, 0, result, 0, length1);
        System.arraycopy(list2, 0, result, length1, length2);
        return  result;
    }
    
    /**
     * Always builds a new array one slot longer, of classType, with object last; the input is left
     * untouched, and a null input gives a one-element array.
     */
    public static <T> T[] addObject(T[] list, T object, Class<T> classType) 
    {
        if(list==null) 
        {
            list = (T[]) Array.newInstance(classType, 1);
            list[0] = object;
        } 
        else 
        {
            T[] temp = list;
            list =(T[]) Array.newInstance(classType, temp.length+1);
            System.arraycopy(temp, 0, list, 0, temp.length);
            list[list.length-1] = object;
        }
        return list;
    }
    
    /**
     * Drops every element identical (==) to object by shifting survivors left in place, then
     * copies the surviving prefix into a new array. Example: [a,x,b,x,c] minus x leaves the input
     * as [a,b,c,x,c], and the first three are returned as [a,b,c].
     */
    public static <T> T[] removeObjects(T[] list, T object, Class<T> classType) 
    {
        int c = 0;
        if(list==null) 
        {
            return null;
        } 
        else 
        {
            for(int i=0 ; i<list.length ; i++) 
            {
                if(list[i]==object) 
                    c++;
                else if(c > 0 && i > 0) 
                {
                    // c counts the matches seen so far, which is how many slots this survivor must
                    // move left.
                    list[i-c] = list[i];
                }
            }
            T[] temp =list;
            list =(T[]) Array.newInstance(classType, temp.length-c);
            System.arraycopy(temp, 0, list, 0, list.length);
            return list;
        }
    }
    
    /**
     * Same compaction as removeObjects but matched with equals; null entries never match, and a
     * null object returns the input array itself.
     */
    public static <B,T extends B> T[] removeEqualObjects(T[] list, B object, Class<T> classType) 
    {
        int c = 0;
        if(list==null) 
        {
            return null;
        } 
        if(object==null)
            return list;
        else 
        {
            for(int i=0 ; i<list.length ; i++) 
            {
                if(list[i] != null && list[i].equals(object)) 
                    c++;
                else if(c > 0 && i > 0) 
                {
                    list[i-c] = list[i];
                }
            }
            T[] temp =list;
            @SuppressWarnings("unchecked")
            T[] result =(T[]) Array.newInstance(classType, temp.length-c);
            System.arraycopy(temp, 0, result, 0, result.length);
            return result;
        }
    }
    
    /**
     * A null object is reported absent even when the array holds null entries.
     */
    public static <T> boolean containsEqualObject(T[] list, T object) 
    {
        if(list==null) 
            return false;
        else if(object==null)
            return false;
        else 
        {
            for(int i=0 ; i<list.length ; i++) 
            {
                if(list[i] != null && list[i].equals(object)) 
                    return true;
            }
            return false;
        }
    }

    /**
     * Compares by identity, so a null object is found when any entry is null.
     */
    public static <T> boolean containsObject(T[] list, T object)
    {
        if(list==null) 
            return false;
        else 
        {
            for(int i=0 ; i<list.length ; i++) 
            {
                if(list[i] == object) 
                    return true;
            }
            return false;
        }
    }
    
    public static boolean containsObject(short[] list, short object)
    {
        if(list==null) 
            return false;
        else 
        {
            for(int i=0 ; i<list.length ; i++) 
            {
                if(list[i] == object) 
                    return true;
            }
            return false;
        }
    }
    
    public static boolean containsObject(int[] list, int object)
    {
        if(list==null) 
            return false;
        else 
        {
            for(int i=0 ; i<list.length ; i++) 
            {
                if(list[i] == object) 
                    return true;
            }
            return false;
        }
    }

    public static <T> T[] toArray(Collection<T> collection, Class<T> classType)
    {
        if(collection == null)
            return null;
        
        return collection.toArray((T[])Array.newInstance(classType, collection.size()));
    }
    
    public static short[] toShortArray(Collection<Short> collection)
    {
        if(collection == null)
            return null;
        
        short[] result = new short[collection.size()];
        int x=0;
        for(Short value : collection)
        {
            // Unboxing a null element here throws NullPointerException, as it does in toIntArray.
            result[x++] = value;
        }
        
        return result;
    }

    public static int[] toIntArray(Collection<Integer> collection)
    {
        if(collection == null)
            return null;
        
        int[] result = new int[collection.size()];
        int x=0;
        for(Integer value : collection)
        {
            result[x++] = value;
        }
        
        return result;
    }

    /**
     * Joins items with commas and no spaces inside brackets, e.g. 1 and 2 give [1,2]; a null
     * collection gives [].
     */
    public static <T> String toString(Collection<T> collection)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        if(collection != null)
        {
            int i = 0;
            for(T item : collection)
            {
                sb.append(item.toString());
                if(i != collection.size()-1)
                    sb.append(",");
                i++;
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
