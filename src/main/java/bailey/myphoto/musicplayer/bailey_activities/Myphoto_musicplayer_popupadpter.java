package bailey.myphoto.musicplayer.bailey_activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bailey.myphoto.musicplayer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Array adapter that renders each string in the list as a popuprow layout, with the string shown
 * in its text view.
 */
public class Myphoto_musicplayer_popupadpter extends ArrayAdapter<String> 
{
	  private final Context context;
	  private final List<String> values;

	  public Myphoto_musicplayer_popupadpter(Context context, ArrayList<String> runningList) 
	  {
	    super(context,R.layout.popuprow, runningList);
	    this.context = context;
	    this.values = runningList;
	  }

	 
	  /**
	   * Inflates a new row on every call without reusing convertView, then puts the string at this
	   * position into textView1. The values list is the same list handed to the parent adapter.
	   */
	  public View getView(int position, View convertView, ViewGroup parent) 
	  {
	    LayoutInflater inflater = (LayoutInflater) context
	        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    View rowView = inflater.inflate(R.layout.popuprow, parent, false);
	    TextView itemText = rowView.findViewById(R.id.textView1);
	    ImageView view=rowView.findViewById(R.id.img);
	    itemText.setText(values.get(position));
	 
	    return rowView;
	  }
	}
