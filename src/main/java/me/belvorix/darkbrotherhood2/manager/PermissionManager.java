/*
 * With Config.USE_PERMISSIONS on, a player passes if they have the wildcard "DB2.*" node or the
 * specific "DB2.<permission>" node; otherwise only server operators pass.
 */
package me.belvorix.darkbrotherhood2.manager;

import me.belvorix.darkbrotherhood2.Config;
import me.belvorix.darkbrotherhood2.DB2;

import org.bukkit.entity.Player;

public class PermissionManager {

	public PermissionManager(DB2 plugin){
	}

	public boolean hasPermission(Player player, String permission) {
		if (Config.USE_PERMISSIONS){
			if (player.hasPermission("DB2.*") || player.hasPermission("DB2." + permission))
				return(true);
			else
				return(false);
		}else{
			return(player.isOp());
		}
	}
}
