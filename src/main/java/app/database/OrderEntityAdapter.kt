package app.database

import app.ui.items.Converters
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.item.Address
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.PickupCountry
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.StoreLocation
import com.app.tgtg.model.remote.order.AdditionalOrderInformation
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.user.requests.UserAddress
import l2.k_2
import p2.g_2

// mode 0 deletes an order by id, any other value updates every column of the order
class OrderEntityAdapter(
  val database: OrderDatabase,
  localDatabase: LocalDatabase,
  val mode: Int,
) : k_2(localDatabase, 0) {
  /**
   * The SQL text and the bind indices in bindOrder must stay in step: the update has 86 SET
   * placeholders plus one for the WHERE clause, 87 in all, and adding or reordering a column means
   * renumbering every later bind.
   */
  override fun i(): String = when (mode) {
    0 -> "DELETE FROM `orders` WHERE `orderId` = ?"
    else -> "UPDATE OR ABORT `orders` SET `cancelUntil` = ?,`confirmationEmail` = ?,`foodHandlingInstruction` = ?,`buffetHandlingInstruction` = ?,`canUserSupplyPackaging` = ?,`packagingOption` = ?,`isRated` = ?,`canBeRated` = ?,`itemCollectionInfo` = ?,`itemId` = ?,`itemName` = ?,`storeTimeZone` = ?,`quantity` = ?,`overallRating` = ?,`orderId` = ?,`state` = ?,`storeBranch` = ?,`storeId` = ?,`storeName` = ?,`timeOfPurchase` = ?,`isBuffet` = ?,`canShowBestBeforeExplainer` = ?,`orderType` = ?,`pickupWindowChanged` = ?,`paymentMethodDisplayName` = ?,`cancelledOrRefundedAtUtc` = ?,`redeemedAtUtc` = ?,`supportReqCreatedAtUtc` = ?,`expectedBankDays` = ?,`paymentState` = ?,`cancellingEntity` = ?,`isSupportAvailable` = ?,`isExcludedFromExpenseRating` = ?,`needsSync` = ?,`hasCollectionTimeChanged` = ?,`hasCollectionStateChanged` = ?,`hasDynamicPrice` = ?,`invitationId` = ?,`redeemingUserId` = ?,`cover_currentUrl` = ?,`cover_pictureId` = ?,`logo_currentUrl` = ?,`logo_pictureId` = ?,`pickup_intervalStart` = ?,`pickup_intervalEnd` = ?,`information` = ?,`streetAddress` = ?,`city` = ?,`county` = ?,`postalCode` = ?,`stateOrProvince` = ?,`isoCode` = ?,`countryName` = ?,`latitude` = ?,`longitude` = ?,`currency` = ?,`decimals` = ?,`minorUnits` = ?,`total_price_currency` = ?,`total_price_decimals` = ?,`total_price_minorUnits` = ?,`redeem_intervalStart` = ?,`redeem_intervalEnd` = ?,`store_logo_currentUrl` = ?,`store_logo_pictureId` = ?,`additional_order_details_charityItemDescription` = ?,`additional_order_details_manifestUrl` = ?,`additional_order_details_nameOfRedeemer` = ?,`additional_order_details_pickupDocumentHasBeenGenerated` = ?,`additional_order_details_redeemedAt` = ?,`additional_order_details_trackAndTraceUrls` = ?,`additional_order_details__user_address_name` = ?,`additional_order_details__user_address_email` = ?,`additional_order_details__user_address_phoneCountryCode` = ?,`additional_order_details__user_address_phone` = ?,`additional_order_details__user_address_address1` = ?,`additional_order_details__user_address_address2` = ?,`additional_order_details__user_address_city` = ?,`additional_order_details__user_address_state` = ?,`additional_order_details__user_address_postalCode` = ?,`additional_order_details__user_address_country` = ?,`additional_order_details__user_address_streetName` = ?,`additional_order_details__user_address_houseNumber` = ?,`additional_order_details__user_address_houseNumberAddition` = ?,`additional_order_details__user_address_userAddressType` = ?,`additional_order_details__user_address_userAddressId` = ? WHERE `orderId` = ?"
  }

  /**
   * The framework hands the entity in untyped; anything other than an Order fails the cast here.
   */
  override fun t(statement: g_2, entity: Any?) {
    bindOrder(statement, entity as Order)
  }

  fun bindOrder(statement: g_2, order: Order) {
    // In delete mode the statement has a single placeholder, so only the id is bound as parameter
    // 1 and nothing else may be bound.
    if (mode == 0) {
      statement.o(1, order.orderId)
      return
    }
    if (order.cancelUntil == null) {
      statement.B(1)
    } else {
      statement.o(1, order.cancelUntil)
    }
    if (order.confirmationEmail == null) {
      statement.B(2)
    } else {
      statement.o(2, order.confirmationEmail)
    }
    if (order.foodHandlingInstruction == null) {
      statement.B(3)
    } else {
      statement.o(3, order.foodHandlingInstruction)
    }
    if (order.buffetHandlingInstruction == null) {
      statement.B(4)
    } else {
      statement.o(4, order.buffetHandlingInstruction)
    }
    // Plain booleans are stored as 1 or 0, since SQLite has no boolean type.
    statement.U(5, if (order.canUserSupplyPackaging) 1L else 0L)
    // packagingOption is non-null here, so its name is always written; an enum rename affects
    // stored values the same way as paymentState.
    statement.o(6, order.packagingOption.name)
    statement.U(7, if (order.isRated) 1L else 0L)
    statement.U(8, if (order.canBeRated) 1L else 0L)
    if (order.itemCollectionInfo == null) {
      statement.B(9)
    } else {
      statement.o(9, order.itemCollectionInfo)
    }
    if (order.itemId == null) {
      statement.B(10)
    } else {
      statement.o(10, order.itemId)
    }
    if (order.itemName == null) {
      statement.B(11)
    } else {
      statement.o(11, order.itemName)
    }
    if (order.storeTimeZone == null) {
      statement.B(12)
    } else {
      statement.o(12, order.storeTimeZone)
    }
    // quantity and expectedBankDays are non-null Ints stored as integers.
    statement.U(13, order.quantity.toLong())
    if (order.overallRating == null) {
      statement.B(14)
    } else {
      // overallRating is nullable: a missing rating is stored as NULL, not 0.
      statement.U(14, order.overallRating.toLong())
    }
    statement.o(15, order.orderId)
    // state is stored as the string Converters.stateName returns, bound without a null check.
    statement.o(16, Converters.stateName(order.state))
    if (order.storeBranch == null) {
      statement.B(17)
    } else {
      statement.o(17, order.storeBranch)
    }
    statement.o(18, order.storeId)
    if (order.storeName == null) {
      statement.B(19)
    } else {
      statement.o(19, order.storeName)
    }
    statement.o(20, order.timeOfPurchase)
    statement.U(21, if (order.isBuffet) 1L else 0L)
    statement.U(22, if (order.canShowBestBeforeExplainer) 1L else 0L)
    // orderType is converted through the database instance rather than a static converter, and the
    // result is bound without a null check.
    statement.o(23, database.orderTypeName(order.orderType))
    statement.U(24, if (order.pickupWindowChanged) 1L else 0L)
    if (order.paymentMethodDisplayName == null) {
      statement.B(25)
    } else {
      statement.o(25, order.paymentMethodDisplayName)
    }
    if (order.cancelledOrRefundedAtUtc == null) {
      statement.B(26)
    } else {
      statement.o(26, order.cancelledOrRefundedAtUtc)
    }
    if (order.redeemedAtUtc == null) {
      statement.B(27)
    } else {
      statement.o(27, order.redeemedAtUtc)
    }
    if (order.supportReqCreatedAtUtc == null) {
      statement.B(28)
    } else {
      statement.o(28, order.supportReqCreatedAtUtc)
    }
    statement.U(29, order.expectedBankDays.toLong())
    // Enums are stored by their name, so renaming an enum constant changes what is written and
    // breaks matching against rows already stored.
    val _tmpPaymentState: String? = order.paymentState?.name
    if (_tmpPaymentState == null) {
      statement.B(30)
    } else {
      statement.o(30, _tmpPaymentState)
    }
    val _tmpCancellingEntity: String? = order.cancellingEntity?.name
    if (_tmpCancellingEntity == null) {
      statement.B(31)
    } else {
      statement.o(31, _tmpCancellingEntity)
    }
    statement.U(32, if (order.isSupportAvailable) 1L else 0L)
    statement.U(33, if (order.isExcludedFromExpenseRating) 1L else 0L)
    // Nullable booleans map to three states: true becomes 1, false becomes 0, null stays SQL NULL;
    // this keeps unknown distinct from false.
    val _tmpNeedsSync: Int? = order.needsSync?.let { if (it) 1 else 0 }
    if (_tmpNeedsSync == null) {
      statement.B(34)
    } else {
      statement.U(34, _tmpNeedsSync.toLong())
    }
    statement.U(35, if (order.hasCollectionTimeChanged) 1L else 0L)
    statement.U(36, if (order.hasCollectionStateChanged) 1L else 0L)
    val _tmpHasDynamicPrice: Int? = order.hasDynamicPrice?.let { if (it) 1 else 0 }
    if (_tmpHasDynamicPrice == null) {
      statement.B(37)
    } else {
      statement.U(37, _tmpHasDynamicPrice.toLong())
    }
    if (order.invitationId == null) {
      statement.B(38)
    } else {
      statement.o(38, order.invitationId)
    }
    if (order.redeemingUserId == null) {
      statement.B(39)
    } else {
      statement.o(39, order.redeemingUserId)
    }
    // Each nested picture or interval spans two columns; when the object itself is null both
    // columns are nulled together.
    val _tmpItemCoverImage: Picture? = order.itemCoverImage
    if (_tmpItemCoverImage != null) {
      if (_tmpItemCoverImage.currentUrl == null) {
        statement.B(40)
      } else {
        statement.o(40, _tmpItemCoverImage.currentUrl)
      }
      if (_tmpItemCoverImage.pictureId == null) {
        statement.B(41)
      } else {
        statement.o(41, _tmpItemCoverImage.pictureId)
      }
    } else {
      statement.B(40)
      statement.B(41)
    }
    val _tmpItemLogo: Picture? = order.itemLogo
    if (_tmpItemLogo != null) {
      if (_tmpItemLogo.currentUrl == null) {
        statement.B(42)
      } else {
        statement.o(42, _tmpItemLogo.currentUrl)
      }
      if (_tmpItemLogo.pictureId == null) {
        statement.B(43)
      } else {
        statement.o(43, _tmpItemLogo.pictureId)
      }
    } else {
      statement.B(42)
      statement.B(43)
    }
    val _tmpPickupInterval: PickupInterval? = order.pickupInterval
    if (_tmpPickupInterval != null) {
      if (_tmpPickupInterval.intervalStart == null) {
        statement.B(44)
      } else {
        statement.o(44, _tmpPickupInterval.intervalStart)
      }
      if (_tmpPickupInterval.intervalEnd == null) {
        statement.B(45)
      } else {
        statement.o(45, _tmpPickupInterval.intervalEnd)
      }
    } else {
      statement.B(44)
      statement.B(45)
    }
    val _tmpPickupLocation: StoreLocation? = order.pickupLocation
    if (_tmpPickupLocation != null) {
      if (_tmpPickupLocation.information == null) {
        statement.B(46)
      } else {
        statement.o(46, _tmpPickupLocation.information)
      }
      // address is non-null on a location, so only its fields and its pickupCountry_ are checked
      // for null.
      val _tmpAddress: Address = _tmpPickupLocation.address
      if (_tmpAddress.streetAddress == null) {
        statement.B(47)
      } else {
        statement.o(47, _tmpAddress.streetAddress)
      }
      if (_tmpAddress.city == null) {
        statement.B(48)
      } else {
        statement.o(48, _tmpAddress.city)
      }
      if (_tmpAddress.county == null) {
        statement.B(49)
      } else {
        statement.o(49, _tmpAddress.county)
      }
      if (_tmpAddress.postalCode == null) {
        statement.B(50)
      } else {
        statement.o(50, _tmpAddress.postalCode)
      }
      if (_tmpAddress.stateOrProvince == null) {
        statement.B(51)
      } else {
        statement.o(51, _tmpAddress.stateOrProvince)
      }
      val _tmpPickupCountry: PickupCountry? = _tmpAddress.pickupCountry_
      if (_tmpPickupCountry != null) {
        if (_tmpPickupCountry.isoCode == null) {
          statement.B(52)
        } else {
          statement.o(52, _tmpPickupCountry.isoCode)
        }
        if (_tmpPickupCountry.countryName == null) {
          statement.B(53)
        } else {
          statement.o(53, _tmpPickupCountry.countryName)
        }
      } else {
        statement.B(52)
        statement.B(53)
      }
      val _tmpLatLngInfo: LatLngInfo? = _tmpPickupLocation.latLngInfo
      if (_tmpLatLngInfo != null) {
        // The coordinates are bound through s with the value first and the index second, unlike
        // the other binders, which take the index first.
        statement.s(_tmpLatLngInfo.latitude, 54)
        statement.s(_tmpLatLngInfo.longitude, 55)
      } else {
        statement.B(54)
        statement.B(55)
      }
    } else {
      // With no pickup location, all ten location columns (46 to 55), including the nested country
      // and coordinates, are bound to null so no slot keeps a value from an earlier execution of
      // the statement.
      statement.B(46)
      statement.B(47)
      statement.B(48)
      statement.B(49)
      statement.B(50)
      statement.B(51)
      statement.B(52)
      statement.B(53)
      statement.B(54)
      statement.B(55)
    }
    val _tmpPrice: Price? = order.price
    if (_tmpPrice != null) {
      statement.o(56, _tmpPrice.currency)
      // decimals and minorUnits are widened to Long because integer binds take a Long.
      statement.U(57, _tmpPrice.decimals.toLong())
      statement.U(58, _tmpPrice.minorUnits.toLong())
    } else {
      statement.B(56)
      statement.B(57)
      statement.B(58)
    }
    // totalPrice is non-null, so its three columns are always filled, unlike price, whose columns
    // 56 to 58 are all null when price is absent.
    val _tmpTotalPrice: Price = order.totalPrice
    statement.o(59, _tmpTotalPrice.currency)
    statement.U(60, _tmpTotalPrice.decimals.toLong())
    statement.U(61, _tmpTotalPrice.minorUnits.toLong())
    val _tmpRedeemInterval: PickupInterval? = order.redeemInterval
    if (_tmpRedeemInterval != null) {
      if (_tmpRedeemInterval.intervalStart == null) {
        statement.B(62)
      } else {
        statement.o(62, _tmpRedeemInterval.intervalStart)
      }
      if (_tmpRedeemInterval.intervalEnd == null) {
        statement.B(63)
      } else {
        statement.o(63, _tmpRedeemInterval.intervalEnd)
      }
    } else {
      statement.B(62)
      statement.B(63)
    }
    val _tmpStoreLogo: Picture? = order.storeLogo
    if (_tmpStoreLogo != null) {
      if (_tmpStoreLogo.currentUrl == null) {
        statement.B(64)
      } else {
        statement.o(64, _tmpStoreLogo.currentUrl)
      }
      if (_tmpStoreLogo.pictureId == null) {
        statement.B(65)
      } else {
        statement.o(65, _tmpStoreLogo.pictureId)
      }
    } else {
      statement.B(64)
      statement.B(65)
    }
    val _tmpAdditionalOrderInformation: AdditionalOrderInformation? = order.additionalOrderInformation
    if (_tmpAdditionalOrderInformation != null) {
      if (_tmpAdditionalOrderInformation.charityItemDescription == null) {
        statement.B(66)
      } else {
        statement.o(66, _tmpAdditionalOrderInformation.charityItemDescription)
      }
      if (_tmpAdditionalOrderInformation.manifestUrl == null) {
        statement.B(67)
      } else {
        statement.o(67, _tmpAdditionalOrderInformation.manifestUrl)
      }
      if (_tmpAdditionalOrderInformation.nameOfRedeemer == null) {
        statement.B(68)
      } else {
        statement.o(68, _tmpAdditionalOrderInformation.nameOfRedeemer)
      }
      val _tmpPickupDocumentHasBeenGenerated: Int? = _tmpAdditionalOrderInformation.pickupDocumentHasBeenGenerated?.let { if (it) 1 else 0 }
      if (_tmpPickupDocumentHasBeenGenerated == null) {
        statement.B(69)
      } else {
        statement.U(69, _tmpPickupDocumentHasBeenGenerated.toLong())
      }
      if (_tmpAdditionalOrderInformation.redeemedAt == null) {
        statement.B(70)
      } else {
        statement.o(70, _tmpAdditionalOrderInformation.redeemedAt)
      }
      // The track-and-trace URLs are collapsed to a single string column; a null result from the
      // converter is stored as SQL NULL.
      val _tmpTrackAndTraceUrls: String? = Converters.trackAndTraceUrlsToString(_tmpAdditionalOrderInformation.trackAndTraceUrls)
      if (_tmpTrackAndTraceUrls == null) {
        statement.B(71)
      } else {
        statement.o(71, _tmpTrackAndTraceUrls)
      }
      val _tmpUserAddress: UserAddress? = _tmpAdditionalOrderInformation.userAddress
      if (_tmpUserAddress != null) {
        if (_tmpUserAddress.name == null) {
          statement.B(72)
        } else {
          statement.o(72, _tmpUserAddress.name)
        }
        if (_tmpUserAddress.email == null) {
          statement.B(73)
        } else {
          statement.o(73, _tmpUserAddress.email)
        }
        if (_tmpUserAddress.phoneCountryCode == null) {
          statement.B(74)
        } else {
          statement.o(74, _tmpUserAddress.phoneCountryCode)
        }
        if (_tmpUserAddress.phone == null) {
          statement.B(75)
        } else {
          statement.o(75, _tmpUserAddress.phone)
        }
        if (_tmpUserAddress.address1 == null) {
          statement.B(76)
        } else {
          statement.o(76, _tmpUserAddress.address1)
        }
        if (_tmpUserAddress.address2 == null) {
          statement.B(77)
        } else {
          statement.o(77, _tmpUserAddress.address2)
        }
        if (_tmpUserAddress.city == null) {
          statement.B(78)
        } else {
          statement.o(78, _tmpUserAddress.city)
        }
        if (_tmpUserAddress.state == null) {
          statement.B(79)
        } else {
          statement.o(79, _tmpUserAddress.state)
        }
        if (_tmpUserAddress.postalCode == null) {
          statement.B(80)
        } else {
          statement.o(80, _tmpUserAddress.postalCode)
        }
        if (_tmpUserAddress.country == null) {
          statement.B(81)
        } else {
          statement.o(81, _tmpUserAddress.country)
        }
        if (_tmpUserAddress.streetName == null) {
          statement.B(82)
        } else {
          statement.o(82, _tmpUserAddress.streetName)
        }
        if (_tmpUserAddress.houseNumber == null) {
          statement.B(83)
        } else {
          statement.o(83, _tmpUserAddress.houseNumber)
        }
        if (_tmpUserAddress.houseNumberAddition == null) {
          statement.B(84)
        } else {
          statement.o(84, _tmpUserAddress.houseNumberAddition)
        }
        // The address type goes through the database's own converter, and only when it is present.
        val _tmpUserAddressType: String? = _tmpUserAddress.userAddressType?.let {
          database.userAddressTypeName(it)
        }
        if (_tmpUserAddressType == null) {
          statement.B(85)
        } else {
          statement.o(85, _tmpUserAddressType)
        }
        if (_tmpUserAddress.userAddressId == null) {
          statement.B(86)
        } else {
          statement.o(86, _tmpUserAddress.userAddressId)
        }
      } else {
        statement.B(72)
        statement.B(73)
        statement.B(74)
        statement.B(75)
        statement.B(76)
        statement.B(77)
        statement.B(78)
        statement.B(79)
        statement.B(80)
        statement.B(81)
        statement.B(82)
        statement.B(83)
        statement.B(84)
        statement.B(85)
        statement.B(86)
      }
    } else {
      // With no additional information, both its own columns (66 to 71) and the nested user
      // address columns (72 to 86) are nulled, 21 slots in all.
      statement.B(66)
      statement.B(67)
      statement.B(68)
      statement.B(69)
      statement.B(70)
      statement.B(71)
      statement.B(72)
      statement.B(73)
      statement.B(74)
      statement.B(75)
      statement.B(76)
      statement.B(77)
      statement.B(78)
      statement.B(79)
      statement.B(80)
      statement.B(81)
      statement.B(82)
      statement.B(83)
      statement.B(84)
      statement.B(85)
      statement.B(86)
    }
    // Parameter 87 is the WHERE `orderId` = ? placeholder, so the row is matched by the order's
    // own id; parameter 15 also writes that id back into the orderId column.
    statement.o(87, order.orderId)
  }
}
