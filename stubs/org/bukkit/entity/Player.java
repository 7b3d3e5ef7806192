// Stand-in for Bukkit's Player: an online player who keeps the messages sent to them.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender {
	private final String name;
	private final List<String> messages = new ArrayList<String>();
	private final Set<String> permissions = new HashSet<String>();
	private final Set<Player> hidden = new HashSet<Player>();
	private final PlayerInventory inventory = new PlayerInventory();
	private boolean sneaking;
	private boolean op;
	private int foodLevel = 20;

	public Player(World world, Location location, String name) {
		super(world, location, EntityType.PLAYER);
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	@Override
	public void sendMessage(String message) {
		this.messages.add(message);
	}

	public List<String> getMessages() {
		return this.messages;
	}

	public boolean isSneaking() {
		return this.sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public boolean isOp() {
		return this.op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/**
	 * Ops hold every permission here; in Bukkit an op lacks those set false or whose default
	 * excludes ops.
	 */
	public boolean hasPermission(String name) {
		return this.op || this.permissions.contains(name);
	}

	public void grant(String name) {
		this.permissions.add(name);
	}

	public int getFoodLevel() {
		return this.foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public PlayerInventory getInventory() {
		return this.inventory;
	}

	public ItemStack getItemInHand() {
		return this.inventory.getItemInHand();
	}

	public void setItemInHand(ItemStack item) {
		this.inventory.setItemInHand(item);
	}

	public void hidePlayer(Player player) {
		this.hidden.add(player);
	}

	public void showPlayer(Player player) {
		this.hidden.remove(player);
	}

	public boolean canSee(Player player) {
		return !this.hidden.contains(player);
	}

	/**
	 * Ignores its argument and gives a still arrow at the feet; Bukkit launches it from the eyes
	 * with speed.
	 */
	public Arrow launchProjectile(Class<? extends Arrow> projectile) {
		return new Arrow(getWorld(), getLocation());
	}
}
