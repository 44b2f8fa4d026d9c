// Stand-in for the Doodle library (not served): ImageSelectorView, a list of image files to pick one from.
package cn.hzw.doodle.imagepicker;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageSelectorView extends ListView {

    public interface d_2 {
        void a();

        void b(List<String> pathList);
    }

    public ImageSelectorView(Context context, final List<String> paths, final d_2 listener) {
        super(context);
        List<String> names = new ArrayList<>();
        for (String path : paths) {
            names.add(new File(path).getName());
        }
        // This stub lists only file names, and a tap picks that one path. The library's selector
        // shows the images themselves.
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        setOnItemClickListener((parent, view, position, id) ->
                listener.b(new ArrayList<>(Collections.singletonList(paths.get(position)))));
    }
}
