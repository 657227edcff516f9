package res

object PrimaryIds {
    const val id = 0x7f0b0001
}

object SecondaryIds {
    const val id = 0x7f0b0002
}

object TertiaryIds {
    const val id = 0x7f0b0003
}
