// Stand-in for the Vault API.
package net.milkbowl.vault.economy;

/**
 * Empty here; Vault's reports the amount, balance and whether it succeeded.
 */
public class EconomyResponse {
}
