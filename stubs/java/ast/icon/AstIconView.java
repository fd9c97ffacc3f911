package ast.icon;

import android.content.Context;
import android.widget.ImageView;

import jp.peltenix.cmm.R;

/**
 * Stand-in for the AST icon ads SDK (ad services are not rebuilt): one plain ad icon.
 */
public class AstIconView extends ImageView {

	public AstIconView(Context context) {
		super(context);
		setImageResource(R.drawable.ast_icon);
	}
}
