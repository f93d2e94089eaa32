/*
 * Static helpers for lists and collections: null-or-empty checks, a deep copy of a list, and a
 * split of a list into fixed-size chunks. The deep copy writes the list through Java serialization
 * and reads it back. The methods share no state and can be called in any order.
 */
package com.ralvotro.ytt.tools;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> col){
        return col == null || col.isEmpty();
    }

    /**
     * Takes only a List<Object>, so a List<String> cannot be passed here; isEmpty applies the same
     * null rule to any collection.
     */
    public static boolean isListEmpty(List<Object> list){
        return list == null || list.size() == 0;
    }

    /**
     * 深复制
     */
    public static <T> List<T> deepCopy(List<T> src) {
        // The list is serialized into memory and read back as a new object graph, so the list and
        // every element must be Serializable. A failure in either step is caught and printed, and
        // the method returns null instead of throwing.
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = null;
        ObjectInputStream in = null;
        ByteArrayInputStream byteIn = null;

        try {
            out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            in = new ObjectInputStream(byteIn);
            // The cast is unchecked because readObject returns Object, but the stream holds
            // exactly the list written just above, so the runtime type matches src.
            @SuppressWarnings("unchecked")
            List<T> dest = (List<T>) in.readObject();
            return dest;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) in.close();
                if (byteIn != null) byteIn.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 将一个列表拆分成若干子列表
     * @param groupSize 每个子列表的长度
     */
    public static <T> List<List<T>> partition(List<T> src, int groupSize){
        // Each chunk is copied out of subList, so later changes to src do not show through.
        // groupSize must be above zero. Example: size 7 and groupSize 3 give i = 0, 3, 6 and
        // chunks of 3, 3 and 1 elements. An empty src gives an empty result.
        List<List<T>> result = new ArrayList<>();
        int size=src.size();
        for(int i=0;i<size;i+=groupSize){
            int end = Math.min(size, i + groupSize);
            List<T> part = new ArrayList<>(src.subList(i, end));
            result.add(part);
        }
        return result;
    }
}
