package app.decor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.dpmaker.R;

import java.io.IOException;
import java.util.ArrayList;

import app.adapter.EffectAdapter;
import app.callbacks.BadgeNatureListener;

/**
 * Shows every image in the "badge" asset folder as a three-column grid. The three lists from the
 * constructor are handed on to the editor with a tapped item.
 */
public class BadgeFragment extends Fragment {

    public Context context;
    public RecyclerView recyclerView;
    public GridLayoutManager gridLayoutManager;
    public final static int COUNT_DEFAULT = 0;
    public String[] assetNames = null;
    public ArrayList<String> imageNames = new ArrayList<>();
    public ArrayList<String> firstList, secondList, thirdList;

    /** Used by the framework when it rebuilds the page; onCreate reads the lists back. */
    public BadgeFragment() {
    }

    public BadgeFragment(ArrayList<String> first, ArrayList<String> second, ArrayList<String> third, Context context) {
        this.firstList = first;
        this.secondList = second;
        this.thirdList = third;
        this.context = context;
        setArguments(PageArgs.lists(first, second, third));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = requireContext().getApplicationContext();
        firstList = requireArguments().getStringArrayList("first");
        secondList = requireArguments().getStringArrayList("second");
        thirdList = requireArguments().getStringArrayList("third");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle saveInstance) {
        return inflater.inflate(R.layout.badge_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.badge_more_recycler);
        // With nested scrolling off, the grid does not scroll together with an enclosing scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        gridLayoutManager = new GridLayoutManager(requireContext(), 3);

        try {
            // Assets are listed through the application context taken in onCreate. If listing throws,
            // assetNames stays null and no adapter is set.
            assetNames = context.getAssets().list("badge");
        } catch (IOException ignored) {

        }
        if (assetNames != null) {
            imageNames = new ArrayList<>();
            for (String s : assetNames) {
                // list() returns bare names, so the folder prefix is added back to open each entry
                // from the asset root.
                imageNames.add("badge/" + s);
            }
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(100);
            EffectAdapter adapter = new EffectAdapter(context, imageNames, false, false, COUNT_DEFAULT, true);
            recyclerView.setAdapter(adapter);
            recyclerView.invalidate();
            adapter.listener = new BadgeNatureListener(this, 1);

        }
    }
}
