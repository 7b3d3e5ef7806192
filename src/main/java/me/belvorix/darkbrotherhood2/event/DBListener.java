/*
 * Turns server events into the plugin's abilities. Raw right-clicks become custom throw-shuriken
 * and climb events. Sneak toggles schedule and undo stealth, and fall damage is cut for sneaking
 * players. Melee hits add a sneak-attack bonus and apply stored poison. Every feature checks its
 * Config flag first, and most also check a permission through the plugin's permission manager.
 * State lives in the plugin's shared collections (shuriken ids, stealth players, poisoners, poison
 * durations, climbing glass) and in this listener's map of pending stealth tasks. Successful uses
 * bump the MetricData counters.
 */
package me.belvorix.darkbrotherhood2.event;

import java.util.HashMap;
import java.util.Random;

import me.belvorix.darkbrotherhood2.Config;
import me.belvorix.darkbrotherhood2.DB2;
import me.belvorix.darkbrotherhood2.MetricData;
import me.belvorix.darkbrotherhood2.item.PoisonItem;
import me.belvorix.darkbrotherhood2.item.ShurikenItem;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;

public class DBListener implements Listener {

	private DB2 db2;
	/**
	 * Maps a player to the scheduler id of their pending stealth task, so the task can be
	 * cancelled if they stop sneaking before it runs.
	 */
	private HashMap<Player, Integer> sneakingTaskIDs;
	
	public DBListener(DB2 plugin) {
		this.db2 = plugin;
		this.sneakingTaskIDs = new HashMap<Player, Integer>();
	}
	
	@EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        
        Player player = event.getPlayer();
        Block block = event.getClickedBlock();
        ItemStack item = event.getItem();
        Action action = event.getAction();
        
        //Throwing shuriken
        if(Config.SHURIKEN && item != null && item.getTypeId() == Config.SHURIKEN_ITEM && item.hasItemMeta() && ShurikenItem.NAME.equals(item.getItemMeta().getDisplayName())) {
        	// Only right clicks throw. The return keeps the same click from also climbing,
        	// poisoning or restoring energy.
        	if(action == Action.RIGHT_CLICK_AIR || action == Action.RIGHT_CLICK_BLOCK) {
        		
        		ShurikenItem shuriken = new ShurikenItem(item);
        		db2.pm.callEvent(new PlayerThrowShurikenEvent(player, shuriken));
        		
        		return;
        		
        	}
        }
        
        //Climbing
        if(Config.CLIMBING && player.isSneaking() && block != null && Config.CLIMBING_BLOCKS.contains(block.getTypeId())) {
        	// Climbing needs an empty hand and a clicked block, so holding a shuriken or poison
        	// item never starts a climb.
        	if(action == Action.RIGHT_CLICK_BLOCK && item == null) {
        		
        		db2.pm.callEvent(new PlayerClimbEvent(player, block, event.getBlockFace()));
        		return;
        		
        	}
        }
        
        //Poisoning
        if(Config.POISON && item != null && item.getTypeId() == Config.POISON_ITEM && item.hasItemMeta() && PoisonItem.NAME.equals(item.getItemMeta().getDisplayName())) {
        	// Only clicks into the air poison; right-clicking a block with the poison item does
        	// nothing here.
        	if(action == Action.RIGHT_CLICK_AIR) {
        		
        		if(db2.permissions.hasPermission(player, "poison")) {
        			
        			// A player holds at most one pending poison; a second click keeps the item and
        			// only sends a message.
        			if(db2.poisoners.contains(player)) {
        				
        				player.sendMessage(ChatColor.DARK_PURPLE + "Your weapon is already poisoned!");
        				
        			} else {
        			
	        			db2.poisoners.add(player);
	        			
	        			db2.energy.removeEnergy(player, Config.POISON_ENERGY_USAGE); //TODO : Add event cancellation
	        			
	        			player.sendMessage(ChatColor.DARK_PURPLE + "You weapon is now poisoned!");
	        			
	        			// Consumes one item: a stack of 3 becomes 2, while a stack of 1 gives 0
	        			// and the stack is removed from the inventory instead.
	        			int amount = item.getAmount()-1;
        				
	    	        	if(amount > 0) {
	    	        		item.setAmount(amount);
	    	        	} else {
	    	        		player.getInventory().remove(item);
	    	        	}
        			
        			}
        			
        		}
        		
        	}
        	
        }
        
        //Use items
        if(Config.ENERGY && Config.ENERGY_USE_ITEM && item != null && item.getTypeId() == Config.ENERGY_RESTORE_ITEM && action == Action.RIGHT_CLICK_AIR) {
        	
        	// Works only when clicking into the air with the restore item held, then shows the new
        	// energy to the player.
        	db2.energy.addEnergy(player, Config.ENERGY_ITEM_RESTORATION);
        	db2.energy.printEnergy(player);
        	
        	// Consumes one item, as poisoning does.
        	int amount = item.getAmount()-1;
        	
        	if(amount > 0) {
        		item.setAmount(amount);
        	} else {
        		player.getInventory().remove(item);
        	}
        	
        }
        
    }
	
	/*
	 * Replaces a landed shuriken arrow, optionally dropping a shuriken item
	 */
	@EventHandler
	public void onProjectileHit(ProjectileHitEvent event) {

		Entity entity = event.getEntity();
		
		// An arrow counts as a shuriken only if onPlayerThrowShuriken recorded its UUID string in
		// the shared list.
		if(Config.SHURIKEN && event.getEntityType() == EntityType.ARROW && db2.shuriken.contains(event.getEntity().getUniqueId().toString())) {
			if(Config.SHURIKEN_DROP) {
				ShurikenItem shuriken = new ShurikenItem(new ItemStack(Config.SHURIKEN_ITEM, 1));
				Item item = entity.getWorld().dropItem(entity.getLocation(), shuriken.getItemStack());
				// The dropped item is tracked only when the block below it is air, which is what
				// lets onPlayerPickupItem treat it as a bouncing shuriken.
				if(item.getWorld().getBlockAt(item.getLocation().subtract(0, 1, 0)).getType() == Material.AIR) {
					db2.shuriken.add(item.getUniqueId().toString());
				}
			}
			// Forgetting the arrow's id keeps the list from growing, and removing the entity
			// leaves no plain arrow behind.
			db2.shuriken.remove(event.getEntity().getUniqueId().toString());
			entity.remove();
		}
		
	}
	
	@EventHandler
    public void onPlayerPickupItem(PlayerPickupItemEvent event) {
            
		Item item = event.getItem();
		
        // Only a tracked shuriken item that is still over air and of the shuriken type hurts. The
        // player takes 2 damage, the item vanishes and the pickup is cancelled, so nothing enters
        // the inventory. Shuriken lying on the ground are picked up normally.
        if(Config.SHURIKEN && Config.SHURIKEN_BOUNCE && db2.shuriken.contains(item.getUniqueId().toString()) && item.getWorld().getBlockAt(item.getLocation().subtract(0, 1, 0)).getType() == Material.AIR && item.getItemStack().getTypeId() == Config.SHURIKEN_ITEM) {
        	event.getPlayer().damage(2);
        	db2.shuriken.remove(item.getUniqueId().toString());
        	item.remove();
        	
        	event.setCancelled(true);
        }
        
    }
	
	/*
	 * Handles Sneaking events (for stealth, mainly)
	 */
	@EventHandler
	public void onPlayerToggleSneak(PlayerToggleSneakEvent event) {
		
		final Player player = event.getPlayer();
		
		if(event.isSneaking()) {
			if(Config.STEALTH && db2.permissions.hasPermission(player, "stealth")) {
				// Energy comes from the food level in hunger bar mode, otherwise from
				// EnergyManager. With an initial usage of 40, a player holding 35 cannot start
				// stealth.
				if((Config.ENERGY_HUNGER_BAR ? player.getFoodLevel() : db2.energy.getEnergy(player)) >= Config.STEALTH_INITIAL_ENERGY_USAGE) {
					final Block blockAtFeet = player.getWorld().getBlockAt(player.getLocation());
					// Only sky light counts here, so with a maximum of 8 a torch-lit spot under a
					// roof still allows stealth.
					if(blockAtFeet.getLightFromSky() <= Config.STEALTH_MAXIMUM_LIGHT) {
						
						// Runs once after STEALTH_DELAY ticks, giving the player time to cancel by
						// standing up.
						int taskID = db2.getServer().getScheduler().scheduleSyncDelayedTask(db2, new Runnable() {
							
							@Override
							public void run() {
								
								// Drops its own id first, so a later unsneak does not try to
								// cancel a task that has already run.
								sneakingTaskIDs.remove(player);
								
								if(!player.isSneaking()) {
									return;
								}
								
								Player[] onlinePlayers = db2.getServer().getOnlinePlayers();
								for(int i = 0; i < onlinePlayers.length; i++) {
									onlinePlayers[i].hidePlayer(player);
								}
								
								db2.stealthPlayers.add(player);
								// Energy is taken only when invisibility takes effect, not when
								// the task is scheduled.
								db2.energy.removeEnergy(player, Config.STEALTH_INITIAL_ENERGY_USAGE);
								
								player.getWorld().playEffect(player.getLocation(), Effect.SMOKE, 4);
								player.getWorld().playEffect(player.getLocation().add(0, 1, 0), Effect.SMOKE, 4);
								
								player.sendMessage(ChatColor.GRAY + "You are now invisible!");
								
								MetricData.STEALTH++;
							
							}
							
						}, Config.STEALTH_DELAY);
						sneakingTaskIDs.put(player, taskID);
						
					}
				}
			}
		} else {
			
			// The climbing glass lasts only while the player sneaks; releasing sneak breaks it and
			// forgets it.
			if(Config.CLIMBING && db2.glass.containsKey(player)) {
				db2.glass.get(player).breakNaturally();
				db2.glass.remove(player);
			}
		
			if(Config.STEALTH) {
				
				// Cancelling the pending task stops invisibility from starting after the player
				// has already stood up.
				if(sneakingTaskIDs.containsKey(player)) {
					db2.getServer().getScheduler().cancelTask(sneakingTaskIDs.get(player));
				}
				
				if(db2.stealthPlayers.contains(player)) {
					
					// showPlayer for every online player undoes the hidePlayer calls made when
					// stealth began.
					Player[] onlinePlayers = db2.getServer().getOnlinePlayers();
					for(int i = 0; i < onlinePlayers.length; i++) {
						onlinePlayers[i].showPlayer(player);
					}
					
					db2.stealthPlayers.remove(player);
					sneakingTaskIDs.remove(player);
					player.sendMessage(ChatColor.DARK_RED + "You are no longer invisible!");
					return;
				
				}
			}
		}
		
	}   
	
	/*
	 * Handles damage events (mainly for leap of faith)
	 */
	@EventHandler
	public void onEntityDamage(EntityDamageEvent event) {
		Entity entity = event.getEntity();
		
		if(entity instanceof Player) {
			Player player = (Player)entity;
			
			if(Config.LEAP_OF_FAITH && db2.permissions.hasPermission(player, "leap")) {
				
				if(event.getCause() == EntityDamageEvent.DamageCause.FALL && player.isSneaking()) {
					
					Random rand = new Random();
					
					// nextInt(99) + 1 rolls 1 to 99, which is then clamped to the configured
					// range. With bounds 50 and 90, a roll of 30 becomes 50 and a roll of 95
					// becomes 90.
					double percent = rand.nextInt(99) + 1;
					if(percent < Config.LEAP_MINIMUM_REDUCTION_PERCENT) {
						percent = Config.LEAP_MINIMUM_REDUCTION_PERCENT;
					}
					if(percent > Config.LEAP_MAXIMUM_REDUCTION_PERCENT) {
						percent = Config.LEAP_MAXIMUM_REDUCTION_PERCENT;
					}
					
					// The cast truncates the reduction: 7 damage at 50% gives 3.5, cut to 3, so 4
					// damage remains.
					int reduction = (int) ((percent/100)*event.getDamage());
					
					event.setDamage(event.getDamage() - reduction);
					
					player.sendMessage("Resisted " + (int)percent + "% fall damage!");
					
					MetricData.LEAP++;
					
				}
				
			}
		}
	}
	
	/*
	 * Handles climbing events
	 */
	@EventHandler
	public void onPlayerClimb(PlayerClimbEvent event) {
		Player player = event.getPlayer();
		Block block = event.getBlock();
		BlockFace face = event.getFace();
		
		if(db2.permissions.hasPermission(player, "climb")) {
        	// The target is the space next to the clicked face, centred with +0.5. Clicking the
        	// north face of a block at (10, 64, 20) gives x 10.5, y 63 and z 19.5.
        	double x = block.getX()+face.getModX() + 0.5;
        	double y = block.getY()+face.getModY() - 1;
        	double z = block.getZ()+face.getModZ() + 0.5;
        	
        	// The +1 undoes the -1 above, so this is the block beside the clicked face at the same
        	// height.
        	block = block.getWorld().getBlockAt((int)x, (int)y+1, (int)z);
				
            // On the top face the player goes one block higher and any old glass is broken, since
            // they now stand on the clicked block itself.
            if(face == BlockFace.UP) {
            	y += 1;
            	if(db2.glass.containsKey(player)) {
            		db2.glass.get(player).breakNaturally();
            		db2.glass.remove(player);
            	}
            }
				
            // The glass sits one block below the teleport height, under the player's feet. In the
            // north-face example it goes at (10, 62, 19) while the player moves to (10.5, 63,
            // 19.5).
            Block glassBlock = block.getWorld().getBlockAt((int)Math.floor(x),  (int)y-1, (int)Math.floor(z));
            
            player.teleport(new Location(block.getWorld(), x, y, z, player.getLocation().getYaw(), player.getLocation().getPitch()));
					
            // Only air is filled, so existing blocks are never replaced. setGlass breaks this
            // player's previous glass before recording the new one.
            if(glassBlock.getType() == Material.AIR) {
            	glassBlock.setType(Material.GLASS);
                db2.setGlass(player, glassBlock);
            }
			
            MetricData.CLIMBING++;
			
		}
	}
	
	/*
	 * Handles throwing shuriken
	 */
	@EventHandler
	public void onPlayerThrowShuriken(PlayerThrowShurikenEvent event) {
		Player player = event.getPlayer();
		
		if(db2.permissions.hasPermission(player, "shuriken")) {
			
			// The arrow's UUID is recorded after launch so onProjectileHit and onPlayerPickupItem
			// can tell it apart from normal arrows.
			Arrow arrow = player.launchProjectile(Arrow.class);
			
			int amount = event.getItem().getItemStack().getAmount()-1;
			
        	if(amount > 0) {
        		event.getItem().getItemStack().setAmount(amount);
        	} else {
        		player.getInventory().remove(event.getItem().getItemStack());
        	}
			
			db2.shuriken.add(arrow.getUniqueId().toString());
			
			MetricData.SHURIKEN++;
		}
	}
	
	/*
	 * Handles damage events
	 * Mainly for assassination and poison mechanics
	 */
	@EventHandler
	public void onEntityDamageEntity(EntityDamageByEntityEvent event) {
		
        Entity attacker = event.getDamager();
        Entity victim = event.getEntity();
        double damage = event.getDamage();
        
        if(Config.ASSASSINATION) {
	        // The dot product of the two facing directions is 1 when both face the same way, with
	        // the attacker behind, 0 when they are perpendicular and negative when they face each
	        // other. Only a positive value counts.
	        double alignment = victim.getLocation().getDirection().dot(attacker.getLocation().getDirection());
	        
	        if(attacker instanceof Player && victim instanceof LivingEntity && alignment > 0 && ((Player)attacker).isSneaking()) {
	        
		        // The bonus scales with how directly behind the attacker is: alignment 0.8,
		        // multiplier 5 and damage 4 give 16, for 20 in total. A bonus truncated to 0
		        // skips the event.
		        int bonus = (int) ((alignment*Config.ASSASSINATION_MULTIPLIER)*damage);
		        
		        if(bonus != 0) {
			        PlayerAssassinateEntityEvent assassinEvent = new PlayerAssassinateEntityEvent((Player)attacker, (LivingEntity)victim, bonus); //TODO : Add event cancellation
			        db2.pm.callEvent(assassinEvent);
			        // The new damage is the base plus the bonus, and the cast drops any fractional
			        // part of the base.
			        event.setDamage((int) (damage + bonus));
		        }
	        }
        }
        
        // Poison is checked even when a sneak attack has just been applied, so one hit can do
        // both.
        if(!Config.POISON) {
        	return;
        }
        
        if(attacker instanceof Player && victim instanceof LivingEntity) {
        	Player player = (Player)attacker;
        	LivingEntity entity = (LivingEntity)victim;
        	
        	// Poison applies on the next hit only: the target gets the full duration and the
        	// player's pending poison is used up. Hitting an already poisoned entity resets its
        	// duration.
        	if(db2.poisoners.contains(player)) {
        		
        		db2.poisoned.put(entity, Config.POISON_DURATION_SECONDS);
        		db2.poisoners.remove(player);
        		
        		// Mobs are named by their lower-cased type, such as "The zombie"; players by their
        		// name.
        		String name = "The " + entity.getType().toString().toLowerCase();
        		if(entity instanceof Player) {
        			name = ((Player)entity).getName();
        		}
        		
        		player.sendMessage(ChatColor.DARK_PURPLE + name + " has been poisoned!");
        		
        		MetricData.POISON++;
        		
        	}
        	
        }
	}
	
	/*
	 * Handles assassinating entities
	 * PlayerAssassinateEntityEvent is a custom Event invoked from this plugin
	 */
	@EventHandler
	public void onPlayerAssassinateEntity(PlayerAssassinateEntityEvent event) {
		Player player = event.getPlayer();
		double damage = event.getDamage();
		
		// The damage reported here is only the bonus, not the total dealt.
		player.sendMessage(ChatColor.GOLD + "Sneak attack for " + damage + " extra damage!");
		
		MetricData.ASSASSINATION++;
	}
	
}
